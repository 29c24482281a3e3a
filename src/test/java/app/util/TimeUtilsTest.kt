package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The crash reader turns a tombstone's "Crash time" into epoch milliseconds with this call. */
class TimeUtilsTest {

    @Test
    fun crashTimeBecomesEpochMillis() {
        assertEquals("1700000000123", TimeUtils.parseTimeMillis(" 2023-11-15T06:13:20.123+0800\n"))
        val before = System.currentTimeMillis()
        assertTrue(TimeUtils.parseTimeMillis("not a time").toLong() >= before)
    }
}
