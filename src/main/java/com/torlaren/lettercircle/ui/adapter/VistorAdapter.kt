/*
 * Binds each PersonBean row into the shared binder_common layout. One text line joins the sex
 * name, age and constellation, and the time and guest name are set through AppHelper's chained
 * setters. The avatar and nickname switch between a blurred and a plain form by the bean's isBlur
 * flag. The constructor flag decides whether every row's swipe menu can be dragged, and the action
 * button and content area both report clicks for the row's position.
 */
package com.torlaren.lettercircle.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.PersonBean
import com.torlaren.libs.kit.glide.ImageUtil
import com.torlaren.libs.widget.CircleImageView
import com.torlaren.libs.widget.SwipeMenuLayout

class VistorAdapter(
    private val isSwipeEnable: Boolean
) : BaseListAdpater<PersonBean>(null, null, R.layout.binder_common) {

    override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewData(holder, position, payloads)
        // Reads the row straight from the adapter's list, so position must lie within
        // getDataList's bounds.
        val bean = getDataList()[position]

        holder.binding.root.apply {
            val headimg = findViewById<CircleImageView>(R.id.img_avatar)
            val nickname_blur = findViewById<ImageView>(R.id.binder_nickname_blur)
            val nickname = findViewById<TextView>(R.id.tv_title)
            val tv_data = findViewById<TextView>(R.id.tv_content)
            val tv_time = findViewById<TextView>(R.id.tv_time)


            AppHelper.setText(tv_data, VipUserHelper.getSexName(bean.sex) + " / " + bean.age + " / " + bean.constellation)
                .setText(tv_time, bean.create_time)
                .setGuestName(nickname, bean.nick_name)
                // first action runs when the user is blurred, the second otherwise
                .setActionByFlag(bean.isBlur, {
                    ImageUtil.displayBlurImage(bean.avatar, headimg)
                    nickname_blur.visibility = View.VISIBLE
                    // Both branches set both nickname views, because a recycled row may still show
                    // the other state.
                    nickname.visibility = View.GONE
                }, {
                    ImageUtil.displayImageNoCrop(bean.avatar, headimg)
                    nickname_blur.visibility = View.GONE
                    nickname.visibility = View.VISIBLE
                })

            findViewById<SwipeMenuLayout>(R.id.swipe_menu).setSwipeEnable(isSwipeEnable)

            bindItemClick(findViewById(R.id.btn_action), position)
            bindItemClick(findViewById(R.id.ll_content), position)

        }
    }
}
