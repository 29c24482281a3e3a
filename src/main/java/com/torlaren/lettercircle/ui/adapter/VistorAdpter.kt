/*
 * Fills a visitor card from a VistorBean with its name, location, a sex, age and constellation
 * line, avatar, photo count and the like button's selected state. Each bind sizes the card from
 * the screen width. Tapping the card opens the visitor's detail page with the user id passed as a
 * string, and taps on the like view go through the adapter's item-click binding for that position.
 */
package com.torlaren.lettercircle.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.VistorBean
import com.torlaren.lettercircle.ui.activity.VistorDetialActivity
import com.torlaren.libs.kit.glide.ImageUtil
import com.torlaren.libs.widget.DouYinLikeView

import com.common.lib.kit.util.StatusBarUtil
import com.common.lib.kit.util.ViewUtil

class VistorAdpter : BaseListAdpater<VistorBean>(null, null, R.layout.binder_vistor) {

    override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewData(holder, position, payloads)
        holder.binding.root.apply {
            val item  = getDataList()[position]

            // With a 1080-pixel screen width the card becomes 1080 by 1620; integer division
            // truncates odd widths, so 1081 gives 1621.
            val rl_rootview = findViewById<ConstraintLayout>(R.id.rl_rootview)
            // card keeps a 2:3 width to height ratio
            ViewUtil.setViewSize(rl_rootview ,  StatusBarUtil.getScreenWidth(context) ,  StatusBarUtil.getScreenWidth(context)*3/2)
            val vistor_flag  = findViewById<ImageView>(R.id.person_attention)
            val userinfo  = findViewById<TextView>(R.id.person_content)
            val photo_num  = findViewById<TextView>(R.id.photo_number)
            val btn_support  = findViewById<DouYinLikeView>(R.id.btn_like)

            val nick_name  = findViewById<TextView>(R.id.person_nickname)
            nick_name.setText(item.nick_name)
            val location  = findViewById<TextView>(R.id.person_location)
            location.setText(item.location)
            val global_name  = findViewById<TextView>(R.id.person_location)
            global_name.setText(item.location)


            photo_num.setText("${item.photo_num}")

            val avatar  = findViewById<ImageView>(R.id.person_headimg)
            ImageUtil.displayImageNoCrop(item.avatar , avatar)

            // An is_follow of exactly 1 selects the like view, and any other value clears it,
            // which also resets a recycled card.
            btn_support.setSelected(item.is_follow == 1)
            userinfo.setText(if (item.sex == 1) {
                "男" + " / " + item.age + " / " + item.constellation
            } else {
                "女" + " / " + item.age + " / " + item.constellation
            })

            // INVISIBLE rather than GONE keeps the count's space in the layout when there are no
            // photos, and both branches are set so a recycled card does not keep its old state.
            if (item.photo_num > 0){
                photo_num.visibility = View.VISIBLE
            }else{
                photo_num.visibility = View.INVISIBLE

            }

            rl_rootview.setOnClickListener {
                VistorDetialActivity.openPage(context , item.user_id.toString())
            }
            bindItemClick(btn_support , position)
        }

    }
}
