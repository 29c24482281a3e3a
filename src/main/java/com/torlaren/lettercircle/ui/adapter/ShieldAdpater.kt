/*
 * Binds each blocked-user row from a ShieldBean through one AppHelper call chain, filling in the
 * avatar, display name, creation time, online marker and a combined sex/age/constellation line.
 */
package com.torlaren.lettercircle.ui.adapter

import com.common.lib.kit.recyclerview.BaseViewHolder
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AppHelper
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.model.ShieldBean

/**
 * 屏蔽的人
 */
class ShieldAdpater : BaseListAdpater<ShieldBean>(layoutId = R.layout.binder_shield) {
    override fun onBindViewData(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewData(holder, position, payloads)
        val data = dataList[position] as ShieldBean
        holder.binding.root.apply {
            // The online marker is selected only when online_state equals 1. For age 25 and
            // constellation Leo, the last line reads "<sex name> / 25 / Leo".
            AppHelper.setImage(findViewById(com.oblelia.store.R.id.binder_headimg), data.avatar)
                .setGuestName(findViewById(com.oblelia.store.R.id.binder_nickname), data.nick_name)
                .setText(findViewById(R.id.binder_time),data.create_time)
                .setIsSelect(findViewById(R.id.binder_onlinestate),data.online_state == 1)
                .setText(findViewById(R.id.binder_data),"${VipUserHelper.getSexName(data.sex)} / ${data.age} / ${data.constellation}")
            // The remove button and the row root are both registered with the same position, so a
            // click on either one reports this row.
            bindItemClick(findViewById(R.id.binder_remove),position)
            bindItemClick(findViewById(R.id.binder_rootview),position)

        }
    }
}
