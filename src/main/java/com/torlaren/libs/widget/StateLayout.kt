package com.torlaren.libs.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torlaren.lettercircle.R

/**
 * Hosts a list's content and switches between it and a plain empty or error notice. The children
 * from the layout are the content; the notices are added on first use.
 */
class StateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var emptyView: TextView? = null
    private var errorView: TextView? = null

    fun showContent() = show(null)

    fun showEmpty() = show(emptyView ?: notice(R.string.state_empty).also { emptyView = it })

    fun showError() = show(errorView ?: notice(R.string.state_error).also { errorView = it })

    /** The name some callers use for showContent. */
    fun b() = showContent()

    /** The name some callers use for showEmpty. */
    fun c() = showEmpty()

    private fun notice(textRes: Int): TextView {
        val view = TextView(context)
        view.setText(textRes)
        view.gravity = Gravity.CENTER
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return view
    }

    private fun show(notice: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isNotice = child === emptyView || child === errorView
            child.visibility = when {
                notice == null -> if (isNotice) View.GONE else View.VISIBLE
                child === notice -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
