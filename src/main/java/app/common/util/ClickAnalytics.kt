package app.common.util

import android.content.Context

/**
 * Counts a click on a screen's main button as a statistics event named after the screen.
 */
object ClickAnalytics {

    @JvmStatic
    fun recordClick(context: Context) {
        AnalyticsStub.onEvent(context, "click_" + context.javaClass.simpleName)
    }
}
