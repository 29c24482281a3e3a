package com.torlaren.lettercircle.ui.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.chat.config.UserInfoStore
import backend.Accounts
import backend.BackendServer
import com.oblelia.store.ui.activity.ConversationActivity
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.permission.LoginManager
import com.torlaren.lettercircle.ui.activity.MainActivity
import com.torlaren.libs.widget.TimeButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import kotlin.random.Random

/** The chat jobs from their entries: the messages tab, a chat opened from a profile, its plug-ins and settings. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private lateinit var host: AppCompatActivity

    @Before
    fun start() {
        BackendServer.start()
        // what AppInitializer.init does for the IM when the app starts
        UserInfoStore.init(App.getApp(), "YOUR_APP_KEY")
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    /** Logs in through the app's login with an SMS code; returns the user id. */
    private fun login(phone: String, nick: String = "u$phone"): Int {
        val manager = LoginManager(host)
        manager.sendVerCode(phone, TimeButton(host))
        idleUntil { Accounts.sentCode(phone) != null }
        manager.loginWithVerCode(phone, Accounts.sentCode(phone)!!)
        idleUntil { LoginAccountBean.getInstance().mobile == phone }
        return LoginAccountBean.getInstance().user_id.also { id -> Accounts.byId(id)!!.apply { this.nick = nick; isFill = 1 } }
    }

    private fun newPhone() = "136" + Random.nextInt(10000000, 99999999)

    /** Opens the chat as a profile's chat button does, and starts the screen it routes to. */
    private fun openChat(userId: Int, name: String): ConversationActivity {
        PageHelper.openPrivateChatPage(host, userId.toString(), name)
        val intent = shadowOf(host).nextStartedActivity
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        idleUntil { chat.supportFragmentManager.fragments.isNotEmpty() }
        ShadowLooper.idleMainLooper()
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        return chat
    }

    private fun texts(view: View): List<String> = when (view) {
        is EditText -> emptyList()
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun send(chat: Activity, text: String) {
        val root = chat.window.decorView
        val input = root.findViewsOf(EditText::class.java).first()
        input.setText(text)
        root.findViewsOf(Button::class.java).first { it.text == "发送" }.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun <T : View> View.findViewsOf(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViewsOf(type) }
        else -> emptyList()
    }

    @Test
    fun aTextSentInAChatShowsThereAndAsTheLatestMessageOfTheMessagesTab() {
        val her = login(newPhone(), "Lily")
        login(newPhone())
        val chat = openChat(her, "Lily")
        send(chat, "你好呀")
        assertTrue(texts(chat.window.decorView).contains("你好呀"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(com.torlaren.lettercircle.R.id.tab_message).performClick()
        ShadowLooper.idleMainLooper()
        val shown = texts(main.window.decorView)
        assertTrue(shown.toString(), shown.contains("Lily") && shown.contains("你好呀"))
    }
}
