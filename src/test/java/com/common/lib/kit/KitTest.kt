/*
 * Checks small helpers the login and profile screens use. checkPhone is run over a table of
 * inputs. An RSA key pair is made so that text RSAUtil encrypts with the public key can be
 * decrypted with the private one under PKCS#1 padding. TimeUtil turns dates into text and back and
 * into relative labels, and openPage and openPageAndFinish are checked for extras, finishing and
 * the new-task flag.
 */
package com.common.lib.kit

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.widget.EditText
import app.ui.checkPhone
import com.common.lib.kit.page.openPage
import com.common.lib.kit.page.openPageAndFinish
import com.common.lib.kit.util.RSAUtil
import com.common.lib.kit.util.TimeUtil
import com.torlaren.lettercircle.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.KeyPairGenerator
import javax.crypto.Cipher

/** The login helpers (phone check, the phone's RSA encryption), date texts and opening screens. */
@RunWith(RobolectricTestRunner::class)
class KitTest {

    @Test
    fun phoneCheckWantsElevenDigitsStartingWithOne() {
        val edit = EditText(App.getApp())
        // " 13800138000 " passes, so spaces around the number are trimmed first. A leading 0, ten
        // digits, a letter or an empty text fail, and a leading 1 passes with any second digit
        // (12345678901).
        listOf(" 13800138000 " to true, "12345678901" to true, "02345678901" to false, "1380013800" to false,
            "1380013800a" to false, "" to false).forEach { (text, ok) ->
            edit.setText(text)
            assertEquals(text, ok, edit.checkPhone())
        }
    }

    @Test
    fun phoneEncryptedWithThePublicKeyOpensWithThePrivateOne() {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val publicKey = Base64.encodeToString(pair.public.encoded, Base64.DEFAULT)
        val secret = RSAUtil.encryptByPublicKey("13800138000|1700000000000", publicKey)!!
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, pair.private) }
        assertEquals("13800138000|1700000000000", String(cipher.doFinal(Base64.decode(secret, Base64.DEFAULT))))
        // A key text that is not a valid key gives null, not an exception.
        assertNull(RSAUtil.encryptByPublicKey("13800138000", "not a key"))
    }

    @Test
    fun datesGoToTextAndBack() {
        val day = TimeUtil.getTime("1994-10-10")
        assertEquals("1994-10-10", TimeUtil.getTime(day, "yyyy-MM-dd"))
        // A text that is not a date gives 0.
        assertEquals(0L, TimeUtil.getTime("生日"))
        val now = System.currentTimeMillis()
        // Relative labels: 20 s ago gives "刚刚", 5 min 1 s ago "5分钟前", exactly 24 h ago "昨天", and a
        // text that is not a number comes back unchanged.
        assertEquals("刚刚", TimeUtil.getTimeStateNew((now - 20_000).toString()))
        assertEquals("5分钟前", TimeUtil.getTimeStateNew((now - 5 * 60_000 - 1_000).toString()))
        assertEquals("昨天", TimeUtil.getTimeStateNew((now - 24 * 3_600_000L).toString()))
        assertEquals("abc", TimeUtil.getTimeStateNew("abc"))
    }

    @Test
    fun pagesOpenWithTheirExtras() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        openPage(activity, Activity::class.java) { putExtra("id", "42") }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Activity::class.java.name, opened.component?.className)
        assertEquals("42", opened.getStringExtra("id"))
        assertEquals(0, opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertFalse(activity.isFinishing)

        activity.openPageAndFinish(Activity::class.java) { putExtra("falg", true) }
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("falg", false))
        assertTrue(activity.isFinishing)

        val app = App.getApp()
        openPage(app, Activity::class.java)
        // Started from the application context, openPage adds FLAG_ACTIVITY_NEW_TASK; started from
        // the activity above, it did not.
        assertTrue(shadowOf(app).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
