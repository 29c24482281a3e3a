/*
 * A confirm-style dialog with a title, content text, a sure button, a cancel button and a close
 * icon. Callers pass texts and a callback through setConfig, which only stores them in fields.
 * initViewData later copies each non-null value into its view and wires the clicks. Sure and
 * cancel forward to the optional DialogButtonClick and then dismiss, while the close icon only
 * dismisses. onStart applies setCommonDialogSize on every start.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.common.lib.base.ui.BaseDialog
import com.common.lib.kit.view.dialog.DialogButtonClick
import com.torlaren.lettercircle.R

class CommonTipXDialog : BaseDialog() {

    /**
     * Config fields stay null until setConfig runs; a null value leaves the matching view as the
     * layout defines it.
     */
    private var mTvTitle: String? = null
    private var mTvContent: String? = null
    private var mTvSure: String? = null
    private var mTvCancel: String? = null
    /**
     * Three states: true shows the close icon, false hides it but keeps its space (INVISIBLE), and
     * null keeps the layout's own visibility.
     */
    private var mShowClose: Boolean? = null
    private var mDialogButtonClick: DialogButtonClick? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_tipx
    }

    /**
     * Listeners are wired first, then the stored config is copied into the views; views pick up
     * setConfig values only in this method.
     */
    override fun initViewData(mView: View) {
        mView.apply {
            val  tvCancel: TextView = findViewById(R.id.dialog_cancel)
            tvCancel.setOnClickListener {
                // The callback runs before dismiss, while the dialog is still shown; with no
                // callback the click just dismisses.
                mDialogButtonClick?.negativeButton()
                dismiss()
            }
            val tvSucces: TextView = findViewById(R.id.dialog_sure)
            tvSucces.setOnClickListener {
                mDialogButtonClick?.positiveButtonClick()
                dismiss()
            }
            val ivCloser: ImageView = findViewById(R.id.dialog_close)
            // Closing through the icon calls neither callback method.
            ivCloser.setOnClickListener { dismiss() }
            val tvContent: TextView = findViewById(R.id.dialog_content)
            val tvTitle: TextView = findViewById(R.id.dialog_title)
            mTvSure?.apply {
                tvSucces.text = this
            }
            mTvCancel?.apply {
                tvCancel.text = this
            }
            mTvContent?.apply {
                tvContent.text = this
            }
            mTvTitle?.apply {
                tvTitle.text = this
            }
            mShowClose?.apply {
                ivCloser.visibility = if (this) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()

        setCommonDialogSize()
    }

    /**
     * 设置参数，仅支持２个按钮
     * @param title 标题
     * @param content 内容
     * @param sure 确定按钮
     * @param cancel 取消按钮
     * @param showClose 是否显示关闭按钮
     * @param dialogButtonClick 按钮点击回调
     */
    fun setConfig(
            title: String? = null,
            content: String? = null,
            sure: String? = null,
            cancel: String? = null,
            showClose: Boolean? = null,
            dialogButtonClick: DialogButtonClick? = null
    ): CommonTipXDialog {
        // Every field is replaced, so a later call that omits arguments resets those values to
        // null; returning this allows chained calls.
        mTvTitle = title
        mTvContent = content
        mTvSure = sure
        mTvCancel = cancel
        mShowClose = showClose
        mDialogButtonClick = dialogButtonClick
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
