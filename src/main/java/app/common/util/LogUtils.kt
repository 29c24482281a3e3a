/*
 * Writes error lines to logcat, all under the one LetterCircle tag.
 */
package app.common.util

import android.util.Log

object LogUtils {

    private const val TAG = "LetterCircle"

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }
}
