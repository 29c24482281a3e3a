/*
 * Shows the user's invite record: a rule text and a grid of invite entries. Both are read from the
 * InviteBean singleton when initData runs, so they show whatever that singleton holds at that
 * moment.
 */
package com.torlaren.lettercircle.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.annotations.LayoutTitle
import com.common.lib.kit.recyclerview.adapter.BaseListAdpater
import com.common.lib.kit.recyclerview.bindRecyclerView
import com.telvivan.libs.widget.ChangeButtonView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.InviteBean
import com.torlaren.lettercircle.model.InviteItemBean
import com.torlaren.libs.base.BaseListXActivity

@LayoutTitle(layoutId = R.layout.activity_invite_record, title = "邀请记录")
class InviteRecordActivity : BaseListXActivity() {

    override fun initData() {
        findViewById<TextView>(R.id.tv_rule).text = InviteBean.getInstance().share_des

        // The grid shows five items per row, and the empty object body adds nothing beyond the
        // base adapter's behaviour.
        val mAdapter = object : BaseListAdpater<InviteItemBean>(
            spanCount = 5,
            layoutId = R.layout.binder_inviteitem
        ) {}
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        mAdapter.bindRecyclerView(rvList)
        mAdapter.setData(InviteBean.getInstance().invite_list)

        findViewById<ChangeButtonView>(R.id.btn_share).setOnClickListener {
            finish()
        }
    }
}
