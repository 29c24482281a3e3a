/*
 * Binds one post (DynamicsBean) into an item_dynamic_x row. Text, like state, avatar and topic are
 * filled through one chained AppHelper call sequence, and the photo widget receives the whole
 * item. Taps on the row, like button and avatar go to the base adapter's bindItemClick with the
 * bound position. Taps on topic, chat and the more button are handled here with the captured item.
 * The two request view models are held only to pass them to DynamicMoreMenu.show.
 */
package com.torlaren.lettercircle.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.DynamicMoreMenu
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.ui.activity.TopicDeatilActivity
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.widget.DynamicPhotoView
import app.chat.config.UserInfoStore

class DynamicXAdapter(
    val activity: FragmentActivity,
    val mCommonRequestViewModel: CommonRequestViewModel,
    val mDynamicRequestViewModel: DynamicRequestViewModel
) : BaseListAdpater<DynamicsBean>(
    layoutId = R.layout.item_dynamic_x
) {

    override fun onBindViewData(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewData(holder, position, payloads)
        // The listeners below close over this item, so they act on the post as it was bound, not
        // on whatever sits at the position when tapped.
        val item: DynamicsBean = dataList[position]
        holder.binding.root.run {
            // View ids come from two resource classes: most from com.oblelia.store.R, while
            // tv_time, rootview and btn_more come from this module's R. A wrong R here finds a
            // different or missing view. The topic label is hidden when the topic is null or
            // empty. The info line joins location and age with a slash, e.g. location "X" and age
            // 25 give "X/25".
            AppHelper.setGuestName(findViewById(com.oblelia.store.R.id.tv_nickname),item.nick_name)
                .setVisibility(findViewById(com.oblelia.store.R.id.img_vip), VipUserHelper.instance.isVipState(item.member_status))
                .setText(findViewById(com.oblelia.store.R.id.tv_content), item.content)
                .setIsSelect(findViewById(com.oblelia.store.R.id.btn_like), item.is_praise==1)
                .setNumber(findViewById(com.oblelia.store.R.id.btn_like), item.praise)
                .setImage(findViewById(com.oblelia.store.R.id.img_avatar), item.avatar)
                .setText(findViewById(com.oblelia.store.R.id.tv_data_info), item.location + "/" + item.age)
                .setText(findViewById(R.id.tv_time), item.create_time)
                .setText(findViewById(com.oblelia.store.R.id.tv_topic),item.topic)
                .setVisibility(findViewById(com.oblelia.store.R.id.tv_topic), !item.topic.isNullOrEmpty())

            // Row, like button and avatar share one click path, so the receiver must tell them
            // apart by the view passed in.
            bindItemClick(findViewById(R.id.rootview), position)
            bindItemClick(findViewById(com.oblelia.store.R.id.btn_like), position)
            bindItemClick(findViewById(com.oblelia.store.R.id.img_avatar), position)
            // Listeners are set on every bind, so a recycled row always replaces the previous
            // item's handler.
            findViewById<TextView>(com.oblelia.store.R.id.tv_topic).setOnClickListener{
                TopicDeatilActivity.start(context,item.topic_id.toString(), item.topic)
            }
            findViewById<ImageView>(com.oblelia.store.R.id.btn_chat).setOnClickListener {
                UserInfoStore.instance.startPrivateChat(context,item.user_id.toString(),item.nick_name.toString())
            }
            // The photo view receives the whole bean and does its own layout of the images.
            findViewById<DynamicPhotoView>(com.oblelia.store.R.id.rv_list)
                .setData(item)
            findViewById<ImageView>(R.id.btn_more).setOnClickListener {
                // The menu gets the author's user id and the post id as strings, along with both
                // view models for the requests it makes.
                DynamicMoreMenu.show(activity, item.user_id.toString(), item.id.toString(), mCommonRequestViewModel, mDynamicRequestViewModel)
            }
        }
    }
}
