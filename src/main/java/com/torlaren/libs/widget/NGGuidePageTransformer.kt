package com.torlaren.libs.widget

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

/**
 * The guide pages' transition: while a page slides, its content moves at half speed (parallax) and
 * fades, so the next page seems to come out from under it. bindFragments names the pages it works
 * on, setCurrentPosition the page that is settled.
 */
class NGGuidePageTransformer : ViewPager.PageTransformer {

    private var context: Context? = null
    private var fragments: List<Fragment> = emptyList()
    private var currentPosition = 0

    fun bindFragments(context: Context, currentPosition: Int, fragments: ArrayList<Fragment>) {
        this.context = context
        this.currentPosition = currentPosition
        this.fragments = fragments
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    override fun transformPage(page: View, position: Float) {
        if (fragments.none { it.view === page }) return
        if (position <= -1f || position >= 1f) {
            page.alpha = 0f
            return
        }
        page.alpha = 1f - Math.abs(position)
        page.translationX = -position * page.width / 2
    }
}
