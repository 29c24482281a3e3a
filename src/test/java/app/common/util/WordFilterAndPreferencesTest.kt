package app.common.util

import com.oblelia.store.device.DeviceUtil
import com.torlaren.lettercircle.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat screen's word filter (its list ships in res/raw), the settings store the screens share, the device id the requests send. */
@RunWith(RobolectricTestRunner::class)
class WordFilterAndPreferencesTest {

    @Test
    fun filterFindsAndMasksTheShippedWords() {
        SensitiveWordFilter.initTrie()
        assertTrue(SensitiveWordFilter.containsKeyword("你好，加我qq吧"))
        assertFalse(SensitiveWordFilter.containsKeyword("今天天气很好"))
        assertFalse(SensitiveWordFilter.containsKeyword(null))
        assertEquals("***，***吧", SensitiveWordFilter.replaceWords("微信，加我吧", "***"))
        assertEquals("今天天气很好", SensitiveWordFilter.replaceWords("今天天气很好", "***"))
    }

    @Test
    fun preferencesKeepTheTypeOfTheirValue() {
        val app = App.getApp()
        assertEquals(false, PreferenceUtils.getPreference(app, "chat_tip", false))
        PreferenceUtils.putPreference(app, "chat_tip", true)
        PreferenceUtils.putPreference(app, "agree_time", 1700000000123L)
        PreferenceUtils.putPreference(app, "state", 2)
        PreferenceUtils.putPreference(app, "token", "abc")
        assertEquals(true, PreferenceUtils.getPreference(app, "chat_tip", false) as Boolean)
        assertEquals(1700000000123L, PreferenceUtils.getPreference(app, "agree_time", 0L) as Long)
        assertEquals(2, PreferenceUtils.getPreference(app, "state", 0) as Int)
        assertEquals("abc", PreferenceUtils.getPreference(app, "token", "") as String)
        assertEquals("x", PreferenceUtils.getPreference(null, "token", "x"))
    }

    @Test
    fun deviceIdIsMadeOnceAndKept() {
        val id = DeviceUtil.getUUID()
        assertEquals(36, id.length)
        assertEquals(id, DeviceUtil.getUUID())
    }
}
