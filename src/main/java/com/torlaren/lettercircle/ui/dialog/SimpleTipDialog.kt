/*
 * Shows a one-button notice with a title and a message. Callers set the text with initConfig
 * before showing. initView copies that text into the layout and makes the button close the dialog.
 * onStart clears the window background so only the layout's own background is drawn.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import android.widget.TextView
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseDialog2
import com.trello.rxlifecycle2.components.RxDialogFragment

class SimpleTipDialog : BaseDialog2()
{
    private var title: String? = null
    private var content: String? = null

    fun initConfig(title : String ?, content :String ?) : SimpleTipDialog
    {
        this.title = title
        this.content = content
        return this
    }

    override fun getDialogView(): RxDialogFragment
    {
        // Returns a fresh, unconfigured instance, whose title and content are still null.
        return SimpleTipDialog()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(null)
    }

    override fun initView(mView: View)
    {
        // These views are declared non-null, so if the layout lacks one of these ids, the
        // assignment throws instead of being skipped.
        val textView : TextView = mView.findViewById(R.id.title)
        val contentView : TextView = mView.findViewById(R.id.content)
        val buttonView : TextView = mView.findViewById(R.id.btn_cancel)
        // A null title or content leaves that TextView empty.
        textView.text = title
        contentView.text = content
        buttonView.setOnClickListener { dismissIfShowing() }

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_simpletip
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
