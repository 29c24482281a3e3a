package com.torlaren.lettercircle.ui.activity

import android.view.View
import android.widget.TextView
import app.annotations.LayoutTitle
import com.common.lib.base.ui.model.BaseResponse
import com.common.lib.kit.page.openPage
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.InviteBean
import com.torlaren.lettercircle.ui.dialog.ShareDialog
import com.torlaren.lettercircle.ui.viewmodels.request.getInviteInfoCoroutine
import com.torlaren.libs.base.BaseViewXActivity

/**
 * Invite friends: loads my invite info (user/getInviteInfo), keeps it in InviteBean's cache, shows its tip, share text
 * and rule, shares it with ShareDialog and opens InviteRecordActivity, which lists the invited users from that cache.
 */
@LayoutTitle(layoutId = R.layout.activity_invite, title = "邀请好友")
class InviteActivity : BaseViewXActivity() {

    override fun initData() {
        showInvite(InviteBean.getInstance())
        @Suppress("UNCHECKED_CAST")
        RequestHelper.request(configViewModel, { getInviteInfoCoroutine() as BaseResponse<InviteBean> }) {
            InviteBean.writeToCache(it)
            showInvite(it)
        }
        findViewById<View>(R.id.btn_share).setOnClickListener { ShareDialog().showDialog(this) }
        findViewById<View>(R.id.btn_record).setOnClickListener { openPage(InviteRecordActivity::class.java) }
    }

    private fun showInvite(bean: InviteBean) {
        findViewById<TextView>(R.id.tv_tip).text = bean.tip
        findViewById<TextView>(R.id.tv_share).text = bean.share
        findViewById<TextView>(R.id.tv_rule).text = bean.rule
    }
}
