/*
 * Callers store the texts and listeners first, through setConfig or one of its aliases and
 * setButtonText, each of which returns the dialog for chaining; initView later copies them into
 * the layout's views.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import android.widget.TextView
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseDialog2
import com.trello.rxlifecycle2.components.RxDialogFragment

/**
 * A two-button question: a title, a text, the left button (cancel) and the right one (confirm).
 * Either button closes the dialog; the right one then calls the confirm listener, the left one the
 * cancel listener if there is one.
 */
class ConfirmDialog : BaseDialog2() {

    private var title: String? = null
    private var content: String? = null
    private var confirmListener: ConfirmListener? = null
    private var cancelListener: ConfirmListener? = null
    private var leftText: String? = null
    private var rightText: String? = null

    override fun getDialogView(): RxDialogFragment = this

    override fun getLayoutId(): Int = R.layout.dialog_confirm

    fun setConfig(title: String?, content: String?, confirm: ConfirmListener?, cancel: ConfirmListener? = null): ConfirmDialog {
        this.title = title
        this.content = content
        this.confirmListener = confirm
        this.cancelListener = cancel
        return this
    }

    /**
     * setup, setContent, initDialog and show all forward to setConfig with no cancel listener, so
     * calling any of them clears a cancel listener set earlier; show only stores the values and
     * displays nothing.
     */
    fun setup(title: String?, content: String?, confirm: ConfirmListener?) = setConfig(title, content, confirm)

    fun setContent(title: String?, content: String?, confirm: ConfirmListener?) = setConfig(title, content, confirm)

    fun initDialog(title: String?, content: String?, confirm: ConfirmListener?) = setConfig(title, content, confirm)

    fun show(title: String?, content: String?, confirm: ConfirmListener?) = setConfig(title, content, confirm)

    fun setButtonText(left: String?, right: String?): ConfirmDialog {
        leftText = left
        rightText = right
        return this
    }

    fun setButtons(left: String?, right: String?) = setButtonText(left, right)

    override fun initView(mView: View) {
        // A null title or content shows as empty text.
        mView.findViewById<TextView>(R.id.confirm_title).text = title ?: ""
        mView.findViewById<TextView>(R.id.confirm_content).text = content ?: ""
        val left = mView.findViewById<TextView>(R.id.confirm_cancel)
        val right = mView.findViewById<TextView>(R.id.confirm_sure)
        // A null button text keeps the label that the layout gives that button.
        leftText?.let { left.text = it }
        rightText?.let { right.text = it }
        // Without a cancel listener the left button only closes the dialog; both buttons close it
        // before their listener runs.
        left.setOnClickListener {
            dismissDialog()
            cancelListener?.onConfirm()
        }
        right.setOnClickListener {
            dismissDialog()
            confirmListener?.onConfirm()
        }
    }
}
