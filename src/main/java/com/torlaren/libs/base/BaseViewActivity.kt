/*
 * Base activity that sets up a shared toolbar and fixes the order of setup steps for subclasses.
 * initView calls the superclass setup, sets a dark status bar, then runs prepareData,
 * startListModel, initViewModels and initData in that order. The title helpers expect the layout
 * to contain the base_toolbar, base_toolbar_back and base_toolbar_title views.
 */
package com.torlaren.libs.base

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.common.lib.kit.util.StatusBarUtil
import com.oblelia.store.R
import com.torlaren.lettercircle.ui.activity.BaseIMActivity

abstract class BaseViewActivity : BaseIMActivity() {

    /**
     * Runs first among the hooks, with the saved state, before any model or data setup.
     */
    abstract fun prepareData(savedInstanceState: Bundle?)

    open fun initViewModels() {}

    open fun startListModel() {}

    /**
     * Runs last in initView, after both view-model hooks.
     */
    protected abstract fun initData()

    fun exitHintTip(contentId: Int) {

    }

    fun setLeftClick(view: View?, onClickListener: View.OnClickListener) {
        view?.setOnClickListener(onClickListener)
    }

    public fun getColorResource(resourceId: Int): Int {
        return resources.getColor(resourceId)
    }

    public fun getStringResource(resourceId: Int): String {
        return resources.getString(resourceId)
    }

    fun setBaseTitle(titleId: Int) {
        // Looks up the string and sets the title through the String overload.
        setBaseTitle(getStringResource(titleId))
    }


    public fun setBaseTitle(titleId: String) {
        // If the layout lacks any of these views, findViewById returns null and the cast or
        // listener call throws.
        val toolbar = findViewById<View>(R.id.base_toolbar) as Toolbar
        val back = findViewById<ImageButton>(R.id.base_toolbar_back)
        val title = findViewById<View>(R.id.base_toolbar_title) as TextView

        // The built-in title is emptied and hidden so only the custom TextView shows text.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        back.setOnClickListener {
            finish()
        }
        title.text = titleId
        StatusBarUtil.setStatusBar(window, getResources().getColor(R.color.skin_main_start_color))
    }

    fun setTitleContent(content: String) {
        // Changes only the text and leaves the toolbar setup untouched.
        val title = findViewById<View>(R.id.base_toolbar_title) as TextView
        title.text = content
    }

    /**
     * Subclasses override the hooks, not this method, to keep this order.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        StatusBarUtil.setStatusBarDarkMode(window)
        initToolbar()
        prepareData(savedInstanceState)
        startListModel()
        initViewModels()
        initData()
    }


    private fun initToolbar() {

    }

    /**
     * A null view makes every step a no-op.
     */
    public fun setTitleClick(title: TextView?, content: String, onClickListener: View.OnClickListener) {
        title?.visibility = View.VISIBLE
        title?.text = content
        title?.setOnClickListener(onClickListener)
    }

    /**
     * Same as the text overload, but shows an image resource.
     */
    public fun setTitleClick(title: ImageView?, resId: Int, onClickListener: View.OnClickListener) {
        title?.visibility = View.VISIBLE
        title?.setImageResource(resId)
        title?.setOnClickListener(onClickListener)
    }


}
