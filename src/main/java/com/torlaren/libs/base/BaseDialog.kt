/*
 * Base dialog fragment that inflates a subclass layout and runs the subclass setup hooks once when
 * the dialog is created. On start and resume it applies its public flags to the dialog window:
 * background, dimming, cancel behaviour, gravity and size. The isShow flag keeps showDialog from
 * showing the same instance twice. showDialog sets it, and dismiss, onDestroy or a failed show
 * clear it. It also offers helpers for toasts, for opening activities with a slide transition, and
 * for an ApiManager tied to this fragment's lifecycle whose results come back to the ApiCallBack
 * methods here.
 */
package com.torlaren.libs.base

import android.app.Activity
import android.app.Dialog
import android.app.FragmentManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.common.lib.base.ui.model.BaseResponse
import com.oblelia.store.R
import com.torlaren.lettercircle.net.ApiCallBack
import com.torlaren.lettercircle.net.ApiManager
import com.trello.rxlifecycle2.components.RxDialogFragment

/**
 * 使用方法：
 * 继承自BaseDialog
 * 实现[getLayoutId]、[initView]方法
 */
abstract class BaseDialog : RxDialogFragment(), ApiCallBack {
    /**
     * Read in onResume, where each value becomes a MATCH_PARENT or WRAP_CONTENT pair for the
     * window's width and height.
     */
    enum class DialogSize {
        /** 全屏宽高铺满  */
        FULL,
        /** 全屏下铺满高度，宽度自适应  */
        FULL_HEIGHT,
        /** 全屏下铺满宽度，高度自适应  */
        FULL_WIDTH,
        /** 宽高自适应  */
        NORMAL
    }

    /**
     * Mapped one-to-one onto window gravity in onResume.
     */
    enum class DialogLocation {
        BOTTOM, LEFT, RIGHT, CENTER, TOP
    }

    var mDialogLocation: DialogLocation =
        DialogLocation.CENTER
    var mDialogSize: DialogSize =
        DialogSize.NORMAL

    /**
     * Guard for showDialog: set true there before show, and cleared by dismiss, dismissDialog,
     * onDestroy or an exception in show. While it is true, further showDialog calls do nothing.
     */
    var isShow: Boolean = false

    /**
     * When true, onStart sets the window dimAmount to 0, so the content behind the dialog is not
     * darkened.
     */
    var isOutSideTransparent: Boolean = false
    var isFull: Boolean = false
    /** 是否点空白处隐藏  */
    var isCanceledOnTouchOutside: Boolean = true
    /** 是否透明背景  */
    var isTransparent: Boolean = true

    //----------------------------
    //子类复写以下三个方法
    abstract fun getDialogView(): RxDialogFragment
    abstract fun getLayoutId(): Int
    abstract fun initView(view: View)
    //子类如果需要复写下面两个方法

    open fun initLinester() {}
    //----------------------------
    open fun initData() {}

    override fun success(code: Int, data: BaseResponse<Any>?) {

    }

    override fun special(code: Int, data: BaseResponse<Any>?) {
        // Toasts the response's flagString. A null response or a null field is turned into the
        // text "null" by toString.
        showToast(data?.flagString.toString())
    }

    override fun error(code: Int, error: String?) {
        showToast(error.toString())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null parent, so the root element's XML layout params are not applied.
        // The hooks run before the AlertDialog exists.
        val rootView = LayoutInflater.from(activity).inflate(this.getLayoutId(), null)

        this.initViewData(rootView)

        val dialog = AlertDialog.Builder(this.activity).setView(rootView).create()
        dialog?.window?.setWindowAnimations(R.style.DialogStyleFullScreen)
        return dialog
    }

    /**
     * Fixed order: initLinester and initData run after initView, so they can use whatever initView
     * set up.
     */
    private fun initViewData(v: View) {
        this.initView(v)
        this.initLinester()
        this.initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.isShow = false
    }

    /**
     * Applied on every resume, once the dialog window exists. For example, BOTTOM with FULL_WIDTH
     * gives gravity BOTTOM, width MATCH_PARENT and height WRAP_CONTENT.
     */
    override fun onResume() {
        super.onResume()
        if (this.dialog == null) return

        val window = this.dialog?.window
        val params = window?.attributes

        when (this.mDialogLocation) {
            BaseDialog.DialogLocation.BOTTOM -> params?.gravity = Gravity.BOTTOM
            BaseDialog.DialogLocation.TOP -> params?.gravity = Gravity.TOP
            BaseDialog.DialogLocation.LEFT -> params?.gravity = Gravity.LEFT
            BaseDialog.DialogLocation.RIGHT -> params?.gravity = Gravity.RIGHT
            BaseDialog.DialogLocation.CENTER -> params?.gravity = Gravity.CENTER
        }

        when (this.mDialogSize) {
            BaseDialog.DialogSize.FULL -> {
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            BaseDialog.DialogSize.NORMAL -> {
                params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            BaseDialog.DialogSize.FULL_HEIGHT -> {
                params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            BaseDialog.DialogSize.FULL_WIDTH -> {
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Writing the modified params back is what makes the window apply them.
        window?.attributes = params
    }

    /**
     * Returns early when the fragment has no dialog. Otherwise it sets the background, dim, cancel
     * and key behaviour before the dialog appears.
     */
    override fun onStart() {
        super.onStart()
        if (this.dialog == null) {
            return
        }
        if (this.isTransparent) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (this.isOutSideTransparent) {
            dialog?.window?.attributes?.dimAmount = 0f
        }

        // Cancelable is forced true, so the back key would close the dialog unless the key
        // listener below consumes it.
        this.dialog?.setCancelable(true)
        this.dialog?.setCanceledOnTouchOutside(this.isCanceledOnTouchOutside)

        // With outside taps disabled, back presses are swallowed too, so the dialog then closes
        // only through code.
        if (!this.isCanceledOnTouchOutside) {
            this.dialog?.setOnKeyListener(BackKeyListener)
        }
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            // Drops this instance from the manager first, so showing it again does not fail as
            // already added. Any exception is printed and the dialog counts as not shown.
            manager?.beginTransaction()?.remove(this)?.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            this.isShow = false
            e.printStackTrace()
        }

    }

    /**
     * Dismisses only an instance marked as shown, and clears the flag before dismissing.
     */
    fun dismissDialog() {
        if (this.isShow) {
            this.isShow = false
            this.dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        this.isShow = false
    }

    fun showDialog(mActivity: Activity?) {
        if (mActivity == null) return
        //这里控制只能显示一个
        if (!this.isShow) {
            this.isShow = true
            // Uses getDialogView()'s tag as the fragment tag for this show.
            this.show(mActivity.fragmentManager, this.getDialogView().tag)
        }
    }

    fun showDialog(mActivity: Activity?, mBundle: Bundle) {
        if (mActivity == null) return
        //这里控制只能显示一个
        if (!this.isShow) {
            this.isShow = true
            // The bundle is attached to the fragment returned by getDialogView() before showing
            // it.
            this.getDialogView().arguments = mBundle
            this.show(mActivity.fragmentManager, this.getDialogView().tag)
        }
    }

    fun showToast(mContent: String) {
        BaseManager.showToast(this.activity, mContent)
    }

    fun showToast(mContentRes: Int) {
        BaseManager.showToast(this.activity, mContentRes)
    }


    /**
     * Starts the target activity first, then finishes the host activity.
     */
    fun openActivityAndFinish(pClass: Class<*>) {
        this.openActivity(pClass, null)
        this.activity.finish()
    }

    fun openActivity(pClass: Class<*>) {
        this.openActivity(pClass, null)
    }

    fun openActivity(pClass: Class<*>, pBundle: Bundle?) {
        this.openSingleActivity(pClass, pBundle, false)
    }

    /**
     * clearTop only sets FLAG_ACTIVITY_SINGLE_TOP, replacing any flags the intent had. The
     * slide-in transition is applied right after starting.
     */
    fun openSingleActivity(pClass: Class<*>, pBundle: Bundle?, clearTop: Boolean) {
        val intent = Intent(this.activity, pClass)
        if (clearTop) {
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        if (pBundle != null) {
            intent.putExtras(pBundle)
        }
        this.startActivity(intent)
        this.activity.overridePendingTransition(
            com.common.lib.R.anim.slide_in_left,
            com.common.lib.R.anim.slide_out_left
        )
    }

    /**
     * Launched from this fragment, so the result returns to this fragment's onActivityResult under
     * requestCode.
     */
    fun openActivityForResult(pClass: Class<*>, pBundle: Bundle?, requestCode: Int) {
        val intent = Intent(this.activity, pClass)
        if (pBundle != null) {
            intent.putExtras(pBundle)
            this.startActivityForResult(intent, requestCode)
        } else {
            this.startActivityForResult(intent, requestCode)
        }
        this.activity.overridePendingTransition(
            com.common.lib.R.anim.slide_in_left,
            com.common.lib.R.anim.slide_out_left
        )
    }

    fun getApiManager(): ApiManager {
        // Binds requests to this fragment's lifecycle and passes this as the callback, so results
        // arrive at success, special or error above.
        return ApiManager.getInstance().bind(bindToLifecycle(), this)
    }

    fun getResourceString(mContentRes: Int): String {
        // Resolves the string through BaseManager using the host activity.
        return BaseManager.getResourceString(this.activity, mContentRes)
    }
}
