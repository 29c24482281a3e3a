/*
 * Shows a confirm/cancel dialog whose texts and callbacks are set with one of three chained
 * initConfig overloads. The shorter overloads pass null for the parts they omit. initView copies
 * the stored texts into the views, keeping the layout's own wording where a text is null. Both
 * buttons call the listener first and then dismiss. For example, initConfig("Delete?", l) clears
 * the title, shows "Delete?", and keeps both default button labels, with the confirm label in
 * black.
 */
package com.torlaren.lettercircle.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseDialog2
import com.trello.rxlifecycle2.components.RxDialogFragment

class TipDialog: BaseDialog2()
{
    override fun getDialogView(): RxDialogFragment
    {
        return TipDialog()
    }

    private var contentView: TextView? = null
    private var cancelButton: TextView? = null
    private var sureButton: TextView? = null
    private var titleView: TextView? = null

    private var cancelText: String? = null
    private var sureText: String? = null
    private var contentText: String? = null
    private var titleText: String? = null

    private var listener: TipDialogListener? = null

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the layout's own shape show through.
        dialog?.getWindow()?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT))
    }

    fun initConfig(content: String?, mTipDialogListener: TipDialogListener?): TipDialog
    {
        return initConfig(content,
                null, null, null, mTipDialogListener)
    }

    fun initConfig(content: String?, title: String?, mTipDialogListener: TipDialogListener?): TipDialog
    {
        return initConfig(content, title,
                null, null, mTipDialogListener)
    }

    /**
     * All overloads end here; right is the confirm-button label.
     */
    fun initConfig(content: String?, title: String?, cancel: String?, right: String?,
                 mTipDialogListener: TipDialogListener?): TipDialog
    {
        this.listener = mTipDialogListener
        this.cancelText = cancel
        this.sureText = right
        titleText = title
        contentText = content
        return this
    }

    override fun initView(mView: View)
    {
        contentView = mView.findViewById(R.id.content)
        titleView = mView.findViewById(R.id.title)
        cancelButton = mView.findViewById(R.id.btn_cancel)
        sureButton = mView.findViewById(R.id.btn_sure)
        // The title is assigned directly, so a null title clears the layout text. Content and
        // button labels instead go through setTextIfPresent.
        titleView?.text = titleText
        setTextIfPresent(contentView, contentText)
        setTextIfPresent(cancelButton, cancelText)
        // A custom confirm label is drawn in red; the default label is drawn in black.
        if (sureText != null)
        {
            sureButton?.text = sureText
            sureButton?.setTextColor(Color.RED)
        } else
        {
            sureButton?.setTextColor(Color.BLACK)
        }
        // The callback runs before dismissal, so it still sees the dialog as showing.
        cancelButton?.setOnClickListener {
            if (listener != null)
            {
                listener!!.onCancel()
            }
            dismissIfShowing()
        }
        sureButton?.setOnClickListener {
            if (listener != null)
            {
                listener!!.onConfirm()
            }
            dismissIfShowing()
        }
    }

    private fun setTextIfPresent(view: TextView?, text: String?)
    {
        if (text == null || view == null)
        {
            return
        }
        view.text = text
    }

    override fun getLayoutId(): Int
    {
        return R.layout.dialog_tip2
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Both callbacks default to no-ops, so subclasses override only the ones they need.
     */
    abstract class TipDialogListener
    {
        open fun onConfirm()
        {}

        open fun onCancel() {

        }
    }
}
