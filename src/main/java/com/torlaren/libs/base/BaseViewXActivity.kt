package com.torlaren.libs.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import app.annotations.LayoutTitle
import com.oblelia.store.R
import com.torlaren.lettercircel.viewmodels.persistences.FiltrateBeanPersistenceViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.ConfigViewModel

/**
 * The base of the screens that name their layout and title with @LayoutTitle (a subclass without
 * one takes its nearest superclass's). After the layout is set, the toolbar title and back button
 * are set up, then prepareData(extras), initViewModels() and initData() run in this order.
 * The toolbar views are looked up by their ids (toolbar_title, toolbar_back, toolbar_right,
 * toolbar_right_tv); a layout without them simply skips them.
 */
abstract class BaseViewXActivity : BaseConfigActivity() {

    val configViewModel: ConfigViewModel by viewModels()

    val filtrateBeanViewModel: FiltrateBeanPersistenceViewModel by viewModels()


    private fun layoutTitle(): LayoutTitle? {
        var type: Class<*>? = javaClass
        while (type != null) {
            type.getAnnotation(LayoutTitle::class.java)?.let { return it }
            type = type.superclass
        }
        return null
    }

    override fun getLayoutId(): Int = layoutTitle()?.layoutId ?: 0

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        prepareData(intent?.extras)
        initViewModels()
        initData()
    }

    open fun prepareData(bundle: Bundle?) {}

    open fun initViewModels() {}

    abstract fun initData()

    /** Shows the annotation's title, if any, and lets the back button close the screen. */
    fun initTitleBar() {
        layoutTitle()?.title?.takeIf { it.isNotEmpty() }?.let { setToolbarTitle(it) }
        initBackButton { setOnClickListener { finish() } }
    }

    fun setToolbarTitle(title: String?) = setupTitleView { it.text = title ?: "" }

    fun setupTitleView(block: (TextView) -> Unit) {
        findViewById<TextView>(R.id.toolbar_title)?.let(block)
    }

    fun setupRightImage(block: (ImageView) -> Unit) {
        findViewById<ImageView>(R.id.toolbar_right)?.let {
            it.visibility = View.VISIBLE
            block(it)
        }
    }

    fun setRightImage(block: ImageView.() -> Unit) = setupRightImage { it.block() }

    fun toolbarRightText(block: TextView.() -> Unit): BaseViewXActivity {
        findViewById<TextView>(R.id.toolbar_right_tv)?.let {
            it.visibility = View.VISIBLE
            it.block()
        }
        return this
    }

    fun setToolbarRight(block: TextView.() -> Unit) {
        toolbarRightText(block)
    }

    fun toolbarBackIcon(block: View.() -> Unit): BaseViewXActivity {
        findViewById<View>(R.id.toolbar_back)?.block()
        return this
    }

    fun initBackButton(block: View.() -> Unit) {
        toolbarBackIcon(block)
    }

    fun showLoading() = showLoadDialog()

    fun dismissLoading() = dismissLoadDialog()

    fun hideLoading() = dismissLoadDialog()
}
