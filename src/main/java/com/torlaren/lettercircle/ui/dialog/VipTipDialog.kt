/*
 * Prompts the user to join the membership: one button opens the VIP page via PageHelper and
 * closes, the other just closes.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.common.lib.base.ui.BaseDialog
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.PageHelper

class VipTipDialog : BaseDialog(){
    override fun initViewData(mView: View) {
        mView.findViewById<Button>(R.id.dialog_cancel).setOnClickListener { dismiss() }
        mView.findViewById<Button>(R.id.go_vip).setOnClickListener {
            PageHelper.openVipPage(requireActivity())
            dismiss()
        }
        val tipTv = mView.findViewById<TextView>(R.id.dialog_tip)
        // Uses the "data" argument when present, otherwise a default membership prompt.
        tipTv.text = this.arguments?.getString("data") ?: "加入会员即可解锁该功能，是否立即去开通"
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_tip
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
