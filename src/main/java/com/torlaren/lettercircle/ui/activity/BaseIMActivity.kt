package com.torlaren.lettercircle.ui.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.oblelia.store.R
import com.torlaren.libs.base.BaseNetActivity

/**
 * The base of the older screens (through BaseViewActivity): a network activity whose listeners are
 * wired by initLinester() once the view is set up, with the small helpers those screens share.
 */
abstract class BaseIMActivity : BaseNetActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initLinester()
    }

    /** Wires the screen's listeners; called once from initView. */
    open fun initLinester() {}

    /** Shows title in base_toolbar_title and lets base_toolbar_back close the screen, unless the screen handles it. */
    fun setToolbarTitle(title: String = "") {
        findViewById<TextView>(R.id.base_toolbar_title)?.text = title
        findViewById<View>(R.id.base_toolbar_back)?.takeUnless { it.hasOnClickListeners() }?.setOnClickListener { finish() }
    }

    fun showResToast(resId: Int) = showToast(resId)

    fun toastShow(content: String) = showToast(content)

    fun getContext(): Context = this

    fun getActivity(): Activity = this

    fun mShowDialog() = showLoadDialog()

    fun baseHideDialog() = dismissLoadDialog()

    fun closePage() = finish()

    fun currentActivity(): Activity? = this
}
