/*
 * A tip dialog that looks up its views in initView, fills them in initLinester from the fields
 * stored by initConfig, and connects the buttons to a ChatStateDialogClickListener in initData.
 * initConfig returns the dialog, so a caller can chain it after instance, which builds a new
 * object on each read. Each button calls the listener and then closes the dialog.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseDialog
import com.trello.rxlifecycle2.components.RxDialogFragment

/**
 * Dialog that shows a chat state message; the sure button's text and
 * enabled state depend on the state code passed to [initConfig].
 */
class ChatStateDialog :BaseDialog() {

    private var titleView:TextView?= null
    private var contentView:TextView?= null
    private var cancelView:TextView?=null
    private var sureView:TextView?=null
    private var centerView:TextView?=null
    private var btnLayout:LinearLayout?=null
    private var listener: ChatStateDialogClickListener?=null

    private var title:String?=null
    private var content:String?=null
    private var btnState:Int?=null
    /**
     * Returns this dialog object, so each caller configures and shows its own dialog.
     */
    override fun getDialogView(): RxDialogFragment {
        return this
    }
    companion object {
        /**
         * This is a getter, not a stored value, so every read of instance returns a new dialog
         * that has not been configured.
         */
        val instance: ChatStateDialog
            get() = ChatStateDialog()
    }
    override fun initLinester(){
        super.initLinester()
        titleView?.text = title
        contentView?.text = content

        // Only 502, 503 and 0 change the labels, and 502 also disables sure so only cancel
        // responds. Any other code, including null, keeps the labels and enabled state from the
        // layout.
        when(btnState){
            502->{
                sureView?.text = "等待验证"
                cancelView?.text = "确定"
                sureView?.isEnabled = false
            }
            503->{
                sureView?.text = "前往验证"
                cancelView?.text = "确定"
                sureView?.isEnabled = true
            }
            0->{
                sureView?.text = "加好友"
                cancelView?.text = "确定"
                sureView?.isEnabled = true
            }
        }
    }

    override fun initData() {
        super.initData()
        // The listener runs before dismissDialog. With no listener set, the button only closes the
        // dialog.
        cancelView?.setOnClickListener {
            listener?.onCancel()
            dismissDialog()
        }
        sureView?.setOnClickListener {
            listener?.onSure()
            dismissDialog() }
    }
    /**
     * This only stores fields that the init methods read later, so call it before the dialog is
     * shown. Calling it afterwards does not update the views.
     */
    fun initConfig(content: String?, btnState:Int?, listener: ChatStateDialogClickListener):ChatStateDialog{
        this.content = content
        this.btnState = btnState
        this.listener = listener

        return this
    }

    override fun initView(mView: View) {
        isTransparent = false

        titleView = mView.findViewById(R.id.dialog_title)
        contentView = mView.findViewById(R.id.dialog_content)
        cancelView = mView.findViewById(R.id.dialog_cancel)
        sureView = mView.findViewById(R.id.dialog_sure)
        btnLayout = mView.findViewById(R.id.dialog_btnll)
        centerView = mView.findViewById(R.id.dialog_center)
    }




    override fun getLayoutId(): Int {
        return R.layout.dialog_common_tip
    }
}
