/*
 * Binds each DynamicsBean into a fuller item_dynamic_x cell. It fills the nickname, VIP badge,
 * content, like state and count, avatar, "location/age" line, time and optional topic, then passes
 * the whole bean to a DynamicPhotoView. Taps on the root, like button and avatar go through
 * bindItemClick with the position. The chat button opens a private chat directly, and the more
 * button opens DynamicMoreMenu with the activity and the two request view models held by the
 * adapter.
 */
package com.torlaren.lettercircle.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.chat.config.UserInfoStore
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.DynamicMoreMenu
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.widget.DynamicPhotoView

/**
 * The activity and both view models are not used during binding itself; they are only passed on to
 * DynamicMoreMenu.show when the more button is tapped.
 */
class DynamicDetailAdapter(
    val activity: FragmentActivity,
    val mCommonRequestViewModel: CommonRequestViewModel,
    val mDynamicRequestViewModel: DynamicRequestViewModel

    ) :
    BaseListAdpater<DynamicsBean>(2, layoutId = R.layout.item_dynamic_x) {

    override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewData(holder, position, payloads)
        val item = dataList[position]
        val itemView = holder.binding.root

        val rv_list = itemView.findViewById<DynamicPhotoView>(R.id.rv_list)
        // setIsSelect and setNumber both target btn_like, so the like state and count share one
        // view. The data line joins two fields with a slash; for example, location Oslo and age 25
        // give "Oslo/25". The topic view is hidden when topic is null or empty.
        AppHelper.setGuestName(itemView.findViewById(R.id.tv_nickname), item.nick_name)
            .setVisibility(itemView.findViewById(R.id.img_vip),VipUserHelper.instance.isVipState(item.member_status))
            .setText(itemView.findViewById(R.id.tv_content), item.content)
            .setIsSelect(itemView.findViewById(R.id.btn_like), item.is_praise == 1)
            .setNumber(itemView.findViewById(R.id.btn_like), item.praise)
            .setImage(itemView.findViewById(R.id.img_avatar), item.avatar)
            .setText(itemView.findViewById(R.id.tv_data_info), "${item.location}/${item.age}")
            .setText(itemView.findViewById(R.id.tv_time), item.create_time)
            .setVisibility(itemView.findViewById(R.id.btn_more), false)
            .setText(itemView.findViewById(R.id.tv_topic), item.topic)
            .setVisibility(itemView.findViewById(R.id.tv_topic), !item.topic.isNullOrEmpty())

        val rootview = itemView.findViewById<View>(R.id.rootview)
        bindItemClick(rootview, position)

        val btn_like = itemView.findViewById<View>(R.id.btn_like)
        bindItemClick(btn_like, position)

        val img_avatar = itemView.findViewById<View>(R.id.img_avatar)
        bindItemClick(img_avatar, position)

        // Each bind replaces the listener, so the chat always opens for the user of the item
        // currently shown in this reused cell.
        itemView.findViewById<ImageView>(R.id.btn_chat).setOnClickListener {
            UserInfoStore.startPrivateChat(itemView.context, item.user_id.toString(), item.nick_name.toString())
        }
        // The photo view receives the whole bean, not just photo_list.
        rv_list.setData(item)


        // The more menu gets the poster's user_id and the dynamic's id as strings, plus the shared
        // view models.
        itemView.findViewById<ImageView>(R.id.btn_more).setOnClickListener {
            DynamicMoreMenu.show(
                activity, item.user_id.toString(), item.id.toString(),
                mCommonRequestViewModel, mDynamicRequestViewModel
            )
        }
    }
}
