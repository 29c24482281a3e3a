/*
 * Shows one group's people as grid cards and keeps the grid in step with cancel events for single
 * users. On each bind, the item's isBlur flag picks a blurred or clear look. It also decides
 * whether the chat button and avatar open the VIP dialog or go on to private chat or the profile
 * page. When a user id arrives on the cancel channel, the matching card is removed. If it was the
 * only card, the group's title is posted first so the owning list can drop the whole group.
 */
package com.torlaren.lettercircle.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.chat.config.UserInfoStore
import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.PersonBean
import com.torlaren.lettercircle.ui.viewmodels.global.CommonGlobalViewModel
import com.torlaren.lettercircle.ui.viewmodels.global.FilterGlobalBus
import com.torlaren.libs.kit.glide.ImageUtil
import java.util.concurrent.CopyOnWriteArrayList

class CommonItemAdapter(
    var activity: FragmentActivity,
    title:String
) : BaseListAdpater<PersonBean>(layoutId = R.layout.item_common_item) {

    init {
        // The observer is tied to the activity's lifecycle. Every grid instance registers its own,
        // so one cancel event is checked against every group's list.
        FilterGlobalBus.careUserCancelLiveData.observe(activity, object :Observer<String>{
            override fun onChanged(t: String) {
                // iterate over a copy so items can be removed while looping
                CopyOnWriteArrayList(dataList).forEachIndexed { index, myCommonBean ->
                    if (t == myCommonBean.user_id.toString()) {
                        // The size is checked before removeData, because after removal the last
                        // card would leave zero. For example, a group holding only user 42 gets
                        // event "42", sees size 1, posts its title, then removes the card.
                        if(dataList.size==1){
                            // postValue hands the title to the main thread later, so the parent
                            // group row is removed after this grid has emptied itself.
                            CommonGlobalViewModel.commonRemoveLiveData.postValue(title)
                        }
                        removeData(myCommonBean)
                    }
                }
            }

        })
    }


    override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewData(holder, position, payloads)
        val data = dataList[position]
        val root = holder.binding.root
        val imgAvatar = root.findViewById<ImageView>(R.id.img_avatar)
        val tvNickName = root.findViewById<TextView>(R.id.tv_nickname)
        val tvNickNameBlur = root.findViewById<TextView>(R.id.tv_nickname_blur)
        val tvContentBlur = root.findViewById<TextView>(R.id.tv_content_blur)
        val btnChat = root.findViewById<ImageView>(R.id.btn_chat)
        val tvContent = root.findViewById<TextView>(R.id.tv_content)
        // The content line reads age, sex name and constellation joined by slashes, then the chain
        // sets the name and picks a look from isBlur.
        AppHelper.setText(tvContent,
            "${data.age} / ${VipUserHelper.getSexName(data.sex)} / ${data.constellation}")
            .setGuestName(tvNickName, data.nick_name)
            .setActionByFlag(data.isBlur, {
                // Each branch sets all four text views' visibility, so a recycled row never keeps
                // the previous person's blurred or clear state.
                ImageUtil.displayBlurImage(data.avatar, imgAvatar)
                tvNickNameBlur.visibility=View.VISIBLE
                tvContentBlur.visibility=View.VISIBLE
                tvNickName.visibility=View.GONE
                tvContent.visibility=View.GONE
            }, {
                ImageUtil.displayImageNoCrop(data.avatar, imgAvatar)

                tvNickNameBlur.visibility=View.GONE
                tvContentBlur.visibility=View.GONE
                tvNickName.visibility=View.VISIBLE
                tvContent.visibility=View.VISIBLE
            })

        // The click reads isBlur from the item captured at bind time.
        btnChat.setOnClickListener {
            if (data.isBlur) {
                VipUserHelper.showVipDialog(activity)
            } else {
                UserInfoStore.startPrivateChat(
                    root.context,
                    data.user_id.toString(), data.nick_name
                )
            }
        }
        imgAvatar.setOnClickListener {
            if (data.isBlur) {
                VipUserHelper.showVipDialog(activity)
            } else {
                PageHelper.openPersonDetailPageCheck(root.context, data.user_id.toString())
            }
        }
    }
}
