/*
 * Shows a two-button prompt with an optional side note. The static show() packs the message, note
 * and button labels into the fragment arguments and attaches the callback. initViewData() then
 * reads the arguments back, fills the views and wires the buttons. Each button press reports to
 * the callback before the dialog dismisses.
 */
package com.torlaren.lettercircle.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.common.lib.base.ui.BaseDialog
import com.torlaren.lettercircle.R

class TipXDialog : BaseDialog() {

    companion object {

        /**
         * Used as the fragment tag in show(); it takes the simple name of TipDialog, not of this
         * class.
         */
        private var tag: String = TipDialog::class.java.simpleName

        private var leftKey = "LEFT"
        private var rightKey = "RIGHT"
        //边上多出来的一个文案
        private var tipKey = "TIP"

        /**
         * 默认提示对话框
         * @param manager            Activity FragmentManager
         * @param data               提示文本
         * @param leftText           取消文本
         * @param rightText          确定文本
         * @param callback           点击回调
         */
        fun show(
            manager: FragmentManager,
            data: String? = null,
            tip: String? = null,
            leftText: String? = null,
            rightText: String? = null,
            callback: TipXCallBack? = null
        ) {
            val dialog = TipXDialog()
            val bundle = Bundle()
            bundle.putString("data", data)
            bundle.putString(tipKey, tip)
            bundle.putString(leftKey, leftText)
            bundle.putString(rightKey, rightText)
            // The texts go into the arguments so initViewData() can read them when the view is
            // built.
            dialog.arguments = bundle
            dialog.show(manager, tag)
            // The callback is set after show() and is kept only in a field, not in the arguments.
            dialog.setCallBack(callback)
        }

    }

    private var callback: TipXCallBack? = null

    override fun initViewData(mView: View) {

        var contentTv = mView.findViewById<TextView>(R.id.content)
        var titleTv = mView.findViewById<TextView>(R.id.title)
        val cancelTv = mView.findViewById<TextView>(R.id.btn_cancel)
        val sureTv = mView.findViewById<TextView>(R.id.btn_sure)
        val tipTv = mView.findViewById<TextView>(R.id.tv_tip)
        contentTv.text = this.arguments?.getString("data")
        // A missing note becomes an empty string, which then hides the note view entirely.
        val tip = this.arguments?.getString(tipKey) ?: ""
        tipTv.text = tip
        if (tip.isEmpty()) {
            tipTv.visibility = View.GONE
        } else {
            tipTv.visibility = View.VISIBLE
        }
        // Null labels fall back to the default cancel and confirm texts; an empty string passed in
        // is shown as is.
        cancelTv.text = this.arguments?.getString(leftKey) ?: "取消"
        sureTv.text = this.arguments?.getString(rightKey) ?: "确定"

        // The callback runs before dismiss(), so it still sees the dialog attached.
        sureTv.setOnClickListener {
            callback?.onSure()
            this.dismiss()
        }

        cancelTv.setOnClickListener {
            callback?.onCancel()
            this.dismiss()
        }

    }

    fun setCallBack(callback: TipXCallBack?) {
        this.callback = callback
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_tip2
    }

    /**
     * All hooks default to no-ops, so callers override only the buttons they care about.
     */
    abstract class TipXCallBack {
        open fun onSure() {}
        open fun onCancel() {}
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
