// Stand-in for the event statistics service the screens report to: no such service runs here, so each event is only logged.
package app.common.util

import android.content.Context
import android.util.Log

object AnalyticsStub {

    @JvmStatic
    fun onEvent(context: Context, eventId: String) {
        Log.i("Analytics", "${context.javaClass.simpleName}: $eventId")
    }
}
