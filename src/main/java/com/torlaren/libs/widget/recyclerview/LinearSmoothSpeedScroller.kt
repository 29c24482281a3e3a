package com.torlaren.libs.widget.recyclerview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * A smooth scroller of fixed, slow speed: it takes `speed` milliseconds per dp scrolled (the
 * platform's default takes 25 ms per inch, far faster), e.g. for a list that drifts on by itself.
 */
class LinearSmoothSpeedScroller(context: Context, private val speed: Float) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return speed / displayMetrics.density
    }
}
