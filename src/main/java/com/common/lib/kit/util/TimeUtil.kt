package com.common.lib.kit.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date texts: epoch milliseconds or a Date to a pattern, a "yyyy-MM-dd" day back to milliseconds, and
 * the short "when" label of the message lists.
 */
object TimeUtil {

    @JvmStatic
    fun getTime(millis: Long, pattern: String): String = getTime(Date(millis), pattern)

    @JvmStatic
    fun getTime(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /** Milliseconds of the day "yyyy-MM-dd" at 0:00; 0 when the text is not such a day. */
    @JvmStatic
    fun getTime(day: String): Long =
        try {
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }

    /**
     * "刚刚" within a minute, "N分钟前" within an hour, "HH:mm" earlier today, "昨天" for yesterday,
     * "MM-dd" this year, else "yyyy-MM-dd". The argument is epoch milliseconds as text; other text
     * comes back as it is.
     */
    @JvmStatic
    fun getTimeStateNew(millisText: String): String {
        val millis = millisText.toLongOrNull() ?: return millisText
        val now = System.currentTimeMillis()
        val diff = now - millis
        if (diff in 0 until 60_000L) return "刚刚"
        if (diff in 0 until 3_600_000L) return "${diff / 60_000L}分钟前"
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val today = Calendar.getInstance().apply { timeInMillis = now }
        val dayOfYear = then.get(Calendar.DAY_OF_YEAR)
        val sameYear = then.get(Calendar.YEAR) == today.get(Calendar.YEAR)
        return when {
            sameYear && dayOfYear == today.get(Calendar.DAY_OF_YEAR) -> getTime(millis, "HH:mm")
            isYesterday(then, today) -> "昨天"
            sameYear -> getTime(millis, "MM-dd")
            else -> getTime(millis, "yyyy-MM-dd")
        }
    }

    private fun isYesterday(then: Calendar, today: Calendar): Boolean {
        val yesterday = today.clone() as Calendar
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        return then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)
    }
}
