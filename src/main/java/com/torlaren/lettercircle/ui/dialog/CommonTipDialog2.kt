/*
 * Shows a one-button tip dialog: initConfig or setContent stores the text and a confirm listener,
 * initView looks up the text and button views, initData writes the stored text, and initLinester
 * makes the button call onConfirm and then dismiss. Because initData reads content, initConfig
 * must run before the view is built. The companion also hands out one shared instance held by
 * Helper, whose text and listener stay set until the next initConfig.
 */
package com.torlaren.lettercircle.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseDialog
import com.trello.rxlifecycle2.components.RxDialogFragment

class CommonTipDialog2 : BaseDialog() {

    /**
     * Both view fields stay null until initView runs, so every later use goes through a safe call.
     */
    private var contentView: TextView? = null
    private var centerView: TextView? = null
    private var listener: CommonTipDialog2ClickListener? = null;
    private var content: String? = null

    override fun getDialogView(): RxDialogFragment {
        return helperInstance
    }


    /**
     * Returns this so a caller can chain it straight into showing the dialog.
     */
    fun initConfig(content: String?, listener: CommonTipDialog2ClickListener): CommonTipDialog2 {
        this.content = content
        this.listener = listener;
        return this;
    }

    public override fun initView(mView: View) {
        this.isTransparent = false
        contentView = mView.findViewById<View>(R.id.content) as TextView
        centerView = mView.findViewById<View>(com.oblelia.store.R.id.btn_sure) as TextView
    }

    override fun initData() {
        super.initData()
        contentView?.setText(content)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_tip3
    }

    override fun initLinester() {
        super.initLinester()
        centerView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener is null only if initConfig was never called, in which case the
                // button just dismisses.
                if (this@CommonTipDialog2.listener != null) {
                    this@CommonTipDialog2.listener!!.onConfirm()
                }
                dismissDialog();
            }

        })
    }

    /**
     * Clears the window background to transparent on each start, so only the layout's own drawing
     * shows; the null check skips this when no dialog exists yet.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The screens' form of initConfig. */
    fun setContent(content: String?, listener: CommonTipDialog2ClickListener) = initConfig(content, listener)

    companion object {

        fun newInstance() = CommonTipDialog2()

        // Returns the same object on every access, so a listener set by one caller remains on it
        // until another caller replaces it.
        val helperInstance: CommonTipDialog2
            get() = CommonTipDialog2.Helper.getInstance()
    }

    // Holds the single shared dialog instance
    private object Helper {
        /**
         * Built once, on the first access to Helper.
         */
        private val sharedDialog = CommonTipDialog2()

        fun getInstance(): CommonTipDialog2 {
            return sharedDialog
        }
    }
}
