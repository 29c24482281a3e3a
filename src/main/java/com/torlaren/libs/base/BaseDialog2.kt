package com.torlaren.libs.base

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.trello.rxlifecycle2.components.RxDialogFragment

/**
 * A dialog fragment built from getLayoutId(): initView and then initData run on the inflated view.
 * getDialogTheme() may name the dialog's theme. showDialog shows one instance at most once at a
 * time; dismissIfShowing closes it only while it is shown.
 */
abstract class BaseDialog2 : RxDialogFragment() {

    private var isShow = false

    abstract fun getDialogView(): RxDialogFragment
    abstract fun getLayoutId(): Int
    abstract fun initView(mView: View)

    open fun initData() {}

    open fun getDialogTheme(): Int? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val theme = getDialogTheme() ?: return super.onCreateDialog(savedInstanceState)
        return Dialog(activity, theme)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater!!.inflate(getLayoutId(), container, false)
        initView(view)
        initData()
        return view
    }

    fun showDialog(activity: Activity?) {
        if (activity == null || isShow) return
        isShow = true
        show(activity.fragmentManager, getDialogView().tag)
    }

    fun dismissDialog() {
        if (isShow) {
            isShow = false
            dismissAllowingStateLoss()
        }
    }

    fun dismissIfShowing() {
        if (isShow || dialog?.isShowing == true) {
            isShow = true
            dismissDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isShow = false
    }
}
