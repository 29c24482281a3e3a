/*
 * Binds one visitor card. It sizes the card from an item width and fills the name, avatars,
 * location and photo count through a ProfileViewBinder chain. It also builds a summary line of
 * sex, age and constellation. The like button's selected state mirrors is_follow, and at the end
 * the like button and the root view are each passed to a with the item and position.
 */
package com.torlaren.lettercircle.ui.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.common.lib.kit.util.ViewUtil
import com.common.lib.kit.util.StatusBarUtil
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.VistorBean
import com.torlaren.libs.kit.ProfileViewBinder
import com.torlaren.libs.widget.DouYinLikeView
import com.mno.madapter.SimpleViewBinder
import com.mno.madapter.SimpleViewHolder

class VistorViewBinder : SimpleViewBinder<VistorBean>() {
    override fun getLayoutId(): Int = R.layout.binder_vistor

    override fun onBindViewHolder(holder: SimpleViewHolder, item: VistorBean, position: Int) {
        // With an item width of 333, integer math gives a height of 333 * 3 / 2 = 499.
        val rootView = holder.getView(com.torlaren.lettercircle.R.id.rl_rootview) as ConstraintLayout
        // card height is one and a half times its width
        ViewUtil.setViewSize(rootView, StatusBarUtil.getItemWidth(rootView.context), StatusBarUtil.getItemWidth(rootView.context) * 3 / 2)

        val focusBtn = holder.getView(R.id.person_attention) as ImageView
        val contentTV = holder.getView(R.id.person_content) as TextView
        val photoNumber = holder.getView(R.id.photo_number) as TextView

        val likeBtn = holder.getView(com.oblelia.store.R.id.btn_like) as DouYinLikeView

        likeBtn.isSelected = (item.is_follow == 1)
        ProfileViewBinder.Builder(holder).setAgeText(item.user_id.toString())
                .bindNameAt(com.oblelia.store.R.id.person_nickname, item.nick_name)
                .setImageAt(com.oblelia.store.R.id.headimg, item.avatar)
                .setPlainAt(com.oblelia.store.R.id.person_location, item.location)
                .setImageAt(com.oblelia.store.R.id.person_headimg, item.avatar)
                .setPlainAt(R.id.photo_number, item.photo_num.toString())
        // sex == 1 picks the first label; every other value, including 0, falls to the second.
        if (item.sex == 1) {
            contentTV.text = "男 / " + item.age + " / " + item.constellation
        } else {
            contentTV.text = "女 / " + item.age + " / " + item.constellation
        }
        if (item.photo_num > 0) {
            photoNumber.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the label's space, so the card layout does not shift when there are
            // no photos.
            photoNumber.visibility = View.INVISIBLE
        }

        likeBtn.setOnClickListener { a(item, com.oblelia.store.R.id.btn_like, position) }
        a(item, likeBtn, position)
        a(item, rootView, position)
    }
}
