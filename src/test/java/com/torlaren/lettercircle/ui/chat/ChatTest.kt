/*
 * Drives the chat screens end to end under Robolectric against BackendServer. The tests cover
 * sending and masking texts, the free-chat limit, bans, plug-ins, chat settings, the official
 * conversation and custom IM messages. Each test logs users in with login, and the last login
 * decides the current user held by LoginAccountBean. It then opens chats with openChat and types
 * with send. Assertions read the screen through texts, which flattens TextView contents in view
 * order, or read backend records such as Chat.sent and Accounts. start must run before any helper,
 * because logging in waits on the backend.
 */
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
import com.torlaren.lettercircle.ui.viewmodels.idleUntil
import com.torlaren.lettercircle.ui.viewmodels.newPhone
import com.torlaren.libs.widget.TimeButton
import android.widget.ImageView
import app.config.ImConstants
import backend.Chat
import backend.Orders
import com.torlaren.lettercircle.ui.activity.ChatSettingActivity
import com.torlaren.lettercircle.ui.activity.EditContentActivity
import com.torlaren.lettercircle.ui.activity.PersonDetailActivity
import com.torlaren.lettercircle.ui.activity.VipActivity
import com.torlaren.lettercircle.ui.activity.HelpActivity
import com.torlaren.lettercircle.ui.activity.LogoutActivity
import com.torlaren.im.message.KeepActiveMessage
import io.rong.imkit.IMCenter
import io.rong.message.TextMessage
import io.rong.message.ImageMessage
import io.rong.imlib.model.Conversation
import com.torlaren.im.message.EditTipMessage
import com.torlaren.im.message.GiftMessage
import app.permission.PermissionGroups
import com.suke.widget.SwitchButton
import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The chat jobs from their entries: the messages tab, a chat opened from a profile, its plug-ins and settings. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * Bare activity that serves as the context for LoginManager and PageHelper; the screens they
     * start are read back from its shadow queue.
     */
    private lateinit var host: AppCompatActivity

    @Before
    fun start() {
        // Started before anything logs in, because login polls Accounts.sentCode for the code the
        // backend recorded.
        BackendServer.start()
        // what AppInitializer.init does for the IM when the app starts
        UserInfoStore.init(App.getApp(), "YOUR_APP_KEY")
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** Logs in through LoginManager (its route connects the IM) with an SMS code; returns the user id. */
    private fun login(phone: String, nick: String = "u$phone"): Int {
        val manager = LoginManager(host)
        // A fresh TimeButton on each call, since sendVerCode takes one; the code goes out
        // asynchronously, hence the wait below.
        manager.sendVerCode(phone, TimeButton(host))
        // Polls until the backend has recorded a code for this phone; the !! on the next line
        // relies on this wait.
        idleUntil { Accounts.sentCode(phone) != null }
        manager.loginWithVerCode(phone, Accounts.sentCode(phone)!!)
        // Login is done once the shared LoginAccountBean reports this phone. Calling login again
        // with an earlier phone switches back to that user, as several tests do.
        idleUntil { LoginAccountBean.getInstance().mobile == phone }
        // Edits the backend account directly so it has the given nick ("u" plus the phone by
        // default) and isFill 1, then returns the id unchanged.
        return LoginAccountBean.getInstance().user_id.also { id -> Accounts.byId(id)!!.apply { this.nick = nick; isFill = 1 } }
    }

    /** Opens the chat as a profile's chat button does, and starts the screen it routes to. */
    private fun openChat(userId: Int, name: String): ConversationActivity {
        PageHelper.openPrivateChatPage(host, userId.toString(), name)
        // nextStartedActivity pops the intent from the host's queue, so each openChat reads the
        // one its own call started.
        val intent = shadowOf(host).nextStartedActivity
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        idleUntil { chat.supportFragmentManager.fragments.isNotEmpty() }
        ShadowLooper.idleMainLooper()
        // Idling, sleeping 300 ms and idling again gives work done off the main thread time to
        // post back, and lets those posts run before the caller looks.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        return chat
    }

    /**
     * Depth-first list of every TextView's text in child order. EditText is skipped so typed input
     * never counts as shown, and unlike the dynamics test's version, hidden views are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is EditText -> emptyList()
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun send(chat: Activity, text: String) {
        val root = chat.window.decorView
        // The first EditText in the tree is taken as the input and the first Button labelled 发送 as
        // send; first() throws if either is missing.
        val input = root.findViewsOf(EditText::class.java).first()
        input.setText(text)
        root.findViewsOf(Button::class.java).first { it.text == "发送" }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Depth-first search. A view that matches is returned without searching its children, so
     * findViewsOf(View::class.java) yields only the root.
     */
    private fun <T : View> View.findViewsOf(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViewsOf(type) }
        else -> emptyList()
    }

    @Test
    fun aTextSentInAChatShowsThereAndAsTheLatestMessageOfTheMessagesTab() {
        val her = login(newPhone(), "Lily")
        // Logging in second makes this user the sender of everything that follows.
        login(newPhone())
        val chat = openChat(her, "Lily")
        send(chat, "你好呀")
        assertTrue(texts(chat.window.decorView).contains("你好呀"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(com.torlaren.lettercircle.R.id.tab_message).performClick()
        // her name comes from the user-info lookup, which answers after the list shows
        idleUntil("her name and the text in the list") { texts(main.window.decorView).let { it.contains("Lily") && it.contains("你好呀") } }
    }

    private fun messagesTab(): List<String> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(com.torlaren.lettercircle.R.id.tab_message).performClick()
        ShadowLooper.idleMainLooper()
        // Drops the texts ahead of the first 帮助中心 entry so asserts only see what follows it. If
        // that text never shows, the result is empty and every contains check fails.
        return texts(main.window.decorView).dropWhile { it != "帮助中心" }
    }

    /**
     * Texts of the dialog ShadowDialog saw last; with no dialog shown, this fails with a
     * NullPointerException.
     */
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun aMaskedWordStaysOnThisDeviceWhileAPlainTextReachesTheOtherUser() {
        val herPhone = newPhone()
        val her = login(herPhone, "Lily")
        val me = login(newPhone(), "Tom")
        val chat = openChat(her, "Lily")
        // This text carries a word the app masks; both texts still show on the sender's screen, as
        // checked next.
        send(chat, "加我qq吧")
        send(chat, "周末见")
        assertTrue(texts(chat.window.decorView).containsAll(listOf("加我qq吧", "周末见")))

        // Switches back to her, so openChat below shows her side of the same conversation.
        login(herPhone, "Lily")
        val hers = texts(openChat(me, "Tom").window.decorView)
        assertTrue(hers.toString(), hers.contains("周末见") && !hers.contains("加我qq吧"))
    }

    @Test
    fun pastTheFreeChatsANonMemberGetsTheVipDialogOnSendingAndAMemberChatsOn() {
        // 0..FREE_CHATS is inclusive, so this makes FREE_CHATS + 1 users. With FREE_CHATS 3 that
        // is 4, and the chat with the last one is one past the free count.
        val others = (0..Chat.FREE_CHATS).map { login(newPhone()) }
        val me = login(newPhone())
        // Opening these chats uses up the free count before the last one is opened.
        others.dropLast(1).forEach { openChat(it, "u") }
        val chat = openChat(others.last(), "u")
        send(chat, "你好")
        assertTrue(dialogTexts().containsAll(listOf("今日免费聊天人数已用完，开通会员即可畅聊", "开通会员")))
        assertFalse(texts(chat.window.decorView).contains("你好"))

        // Sets the flag on the backend account; the screen opened on the next line is built after
        // the change.
        Accounts.byId(me)!!.extra["is_vip"] = 1
        send(openChat(others.last(), "u"), "你好")
        assertTrue(messagesTab().contains("你好"))
    }

    @Test
    fun aBannedUserSeesTheCountdownOfTheBanAndCannotSend() {
        val her = login(newPhone())
        // The user logged in here is banned for 90, which left() reads back as seconds, and stays
        // the current user.
        Chat.ban(login(newPhone()), 90)
        val chat = openChat(her, "Lily")
        // Reads the countdown from the first dialog text of the form 00:0m:ss and turns it into
        // seconds: 00:01:25 gives 1 * 60 + 25 = 85. Only counts under ten minutes match.
        fun left() = dialogTexts().map { it.trim() }.first { it.matches(Regex("00:0\\d:\\d\\d")) }
            .let { it.substring(3, 5).toInt() * 60 + it.substring(6).toInt() }
        assertTrue(dialogTexts().contains("因违规已被禁言，解封倒计时"))
        val before = left()
        // The range leaves room for the seconds spent opening the chat.
        assertTrue(before in 80..90)
        // Real time must pass for the countdown to move; after 2.1 s and an idle, it must show at
        // least 2 seconds less.
        Thread.sleep(2100)
        ShadowLooper.idleMainLooper()
        assertTrue(before - left() >= 2)
        send(chat, "在吗")
        assertFalse(texts(chat.window.decorView).contains("在吗"))
    }

    @Test
    fun thePickUpLinePlugInHasTheServerSendALineAndADoubleTapOnHerAvatarNudgesHer() {
        val her = login(newPhone(), "Lily")
        val me = login(newPhone())
        val chat = openChat(her, "Lily")
        val root = chat.window.decorView
        // Opens the plug-in panel and taps the parent of the item's label, which is the view the
        // test clicks.
        root.findViewsOf(Button::class.java).first { it.text == "+" }.performClick()
        (root.findViewsOf(TextView::class.java).first { it.text == "土味情话" }.parent as View).performClick()
        // Chat.sent is read as (from, to, kind) triples; this waits for a record from me to her of
        // any kind other than takeShot.
        idleUntil { Chat.sent.any { it.first == me && it.second == her && it.third != "takeShot" } }

        // A text from her gives the list a row with her avatar.
        IMCenter.getInstance().deliver(her.toString(), me.toString(), TextMessage.obtain("嗨"))
        ShadowLooper.idleMainLooper()
        // The last clickable ImageView whose grandparent is the message RecyclerView, taken as her
        // avatar in the newest row.
        val avatar = root.findViewsOf(ImageView::class.java).last { it.hasOnClickListeners() && it.parent.parent is androidx.recyclerview.widget.RecyclerView }
        avatar.performClick()
        avatar.performClick()
        // Two clicks followed by 600 ms of looper time count as a double tap, which should record
        // a takeShot send.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        idleUntil { Chat.sent.any { it.first == me && it.second == her && it.third == "takeShot" } }
        // A lone click, once its 600 ms pass, opens her profile instead.
        avatar.performClick()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // the profile opens once her details have come back; the screens the logins routed to are passed over
        idleUntil("her profile") { generateSequence { shadowOf(chat).nextStartedActivity }.any { it.component!!.className == PersonDetailActivity::class.java.name } }
    }

    @Test
    fun chatSettingsClearTheHistoryAndSetTheRemarkAsTitle() {
        val her = login(newPhone(), "Lily")
        val other = login(newPhone(), "Amy")
        login(newPhone())
        // One message to each of two users, so clearing one history can be checked against the
        // other chat.
        send(openChat(her, "Lily"), "早")
        val chat = openChat(other, "Amy")
        send(chat, "晚")
        chat.findViewById<View>(com.oblelia.store.R.id.toolbar_right).performClick()
        val intent = shadowOf(chat).nextStartedActivity
        assertEquals(other.toString(), intent.getStringExtra("id"))
        // Reuses the settings intent but points id at her, so the settings act on her conversation
        // while chat stays on the other one.
        val settings = Robolectric.buildActivity(ChatSettingActivity::class.java, Intent(intent).putExtra("id", her.toString())).setup().get()
        settings.findViewById<View>(com.torlaren.lettercircle.R.id.setting_clear_rl).performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(com.torlaren.lettercircle.R.id.btn_sure).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(texts(openChat(her, "Lily").window.decorView).contains("早"))

        settings.findViewById<View>(com.torlaren.lettercircle.R.id.setting_remark_rl).performClick()
        // The remark row starts EditContentActivity, built here from the very intent the settings
        // screen started.
        val edit = Robolectric.buildActivity(EditContentActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(com.torlaren.lettercircle.R.id.edit_content).setText("小李")
        edit.findViewById<View>(com.torlaren.lettercircle.R.id.base_toolbar_right_tv).performClick()
        idleUntil { chat.findViewById<TextView>(com.oblelia.store.R.id.toolbar_title).text == "小李" }
    }

    @Test
    fun theOfficialConversationIsOutOfTheListAndBehindItsEntry() {
        val me = login(newPhone())
        IMCenter.getInstance().deliver(ImConstants.systemTargetId, me.toString(), TextMessage.obtain("欢迎加入"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(com.torlaren.lettercircle.R.id.tab_message).performClick()
        ShadowLooper.idleMainLooper()
        val entry = main.findViewById<View>(com.torlaren.lettercircle.R.id.view_system)
        assertEquals(listOf("官方消息", "欢迎加入"), texts(entry).filter { it == "官方消息" || it == "欢迎加入" })
        // The text appears only once on the whole screen, so it is not also a row of the list.
        assertEquals(1, texts(main.window.decorView).count { it == "欢迎加入" })
        entry.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The entry opens a conversation keyed by the same target id.
        assertEquals(ImConstants.systemTargetId, intent.getStringExtra("targetId"))
    }

    @Test
    fun blackedInHerChatSettingsTheChatClosesAfterTheNoticeAndHerFriendsOnlySettingAsksForARequest() {
        val herPhone = newPhone()
        val her = login(herPhone)
        val me = login(newPhone())
        // Back to her, so she acts in the settings of her chat with me.
        login(herPhone)
        val settings = Robolectric.buildActivity(ChatSettingActivity::class.java,
            Intent().putExtra("id", me.toString())).setup().get()
        settings.findViewById<View>(com.torlaren.lettercircle.R.id.setting_black_rl).performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(com.torlaren.lettercircle.R.id.btn_sure).performClick()
        // Waits until the row's title shows the unblock label, meaning the block took effect.
        idleUntil { settings.findViewById<TextView>(com.torlaren.lettercircle.R.id.tv_black_title).text == "解除拉黑" }

        // newPhone() runs first, then also sets her chat_target to 3 before that new user logs in.
        login(newPhone().also { Accounts.byId(her)!!.extra["chat_target"] = 3 })
        openChat(her, "Lily")
        assertTrue(dialogTexts().containsAll(listOf("对方只接受好友的消息，请先发送好友申请", "加好友")))
        // Logs back in as me through the mobile stored on my account.
        login(Accounts.byId(me)!!.mobile)
        val chat = openChat(her, "Lily")
        assertTrue(dialogTexts().contains("对方已将你拉黑，无法发起聊天"))
        ShadowDialog.getLatestDialog().findViewById<View>(com.torlaren.lettercircle.R.id.btn_sure).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun aKeepActiveMessageShowsANonMemberItsTipAndTheWayToTheVipPage() {
        val her = login(newPhone())
        val me = login(newPhone())
        val chat = openChat(her, "Lily")
        IMCenter.getInstance().deliver(her.toString(), me.toString(),
            KeepActiveMessage().apply { tip = "她给你发了一张照片"; value = "secret"; type = 1 })
        ShadowLooper.idleMainLooper()
        val shown = texts(chat.window.decorView)
        assertTrue(shown.toString(), shown.contains("她给你发了一张照片") && !shown.contains("secret"))
        chat.findViewById<View>(com.oblelia.store.R.id.btn_open).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
    }

    @Test
    fun customerServiceFromTheHelpPageTakesTextsAndAskingThereToCloseTheAccountOpensTheLogout() {
        login(newPhone())
        val help = Robolectric.buildActivity(HelpActivity::class.java,
            Intent().putExtra(HelpActivity.EXTRA_URL, "http://app.example/h5/help.html").putExtra(HelpActivity.EXTRA_DESC, "帮助中心")).setup().get()
        help.findViewById<View>(com.torlaren.lettercircle.R.id.btn_system).performClick()
        // The customer-service chat is built from the intent btn_system started.
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(help).nextStartedActivity).setup().get()
        idleUntil { texts(chat.window.decorView).contains("客服消息") }
        send(chat, "你好")
        assertTrue(texts(chat.window.decorView).contains("你好"))
        send(chat, "我要注销")
        // Sending this text makes the chat start LogoutActivity.
        assertEquals(LogoutActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
    }

    /**
     * Opens the plug-in panel and taps the item labelled title, as the pick-up line test does by
     * hand.
     */
    private fun plugIn(chat: Activity, title: String) {
        val root = chat.window.decorView
        root.findViewsOf(Button::class.java).first { it.text == "+" }.performClick()
        (root.findViewsOf(TextView::class.java).first { it.text == title }.parent as View).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aPictureFromThePlugInGoesOutForAMemberWhileANonMemberIsAskedToVerifyFirst() {
        val her = login(newPhone(), "Lily")
        val me = login(newPhone())
        plugIn(openChat(her, "Lily"), "图片")
        assertTrue(dialogTexts().contains("完成真人认证后即可使用该功能"))

        Accounts.byId(me)!!.extra["is_vip"] = 1
        // Storage permissions are granted on the application shadow so the picture plug-in goes on
        // to its picker.
        shadowOf(App.getApp()).grantPermissions(*PermissionGroups.getStoragePermissions())
        val chat = openChat(her, "Lily")
        plugIn(chat, "图片")
        val picked = File(chat.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Answers the pending picker request with RESULT_OK and the three-byte file's Uri.
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(picked)))
        ShadowLooper.idleMainLooper()
        val sent = IMCenter.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, her.toString())
        // single() fails unless her private history holds exactly one message, and that message
        // must be an image.
        assertTrue(sent.single().content is ImageMessage)
        assertTrue(messagesTab().contains("[图片]"))
    }

    @Test
    fun aGiftAndAnEditTipFromHerShowInTheConversation() {
        val her = login(newPhone())
        val me = login(newPhone())
        val chat = openChat(her, "Lily")
        IMCenter.getInstance().deliver(her.toString(), me.toString(), EditTipMessage("{\"content\":\"对方提醒你完善资料\"}".toByteArray()))
        IMCenter.getInstance().deliver(her.toString(), me.toString(), GiftMessage("{\"gifUrl\":\"http://app.example/rose.gif\"}".toByteArray()))
        ShadowLooper.idleMainLooper()
        assertTrue(texts(chat.window.decorView).contains("对方提醒你完善资料"))
        // Exactly one gif view, so the gift is drawn once.
        assertEquals(1, chat.window.decorView.findViewsOf(ImageView::class.java).count { it.id == com.oblelia.store.R.id.img_gif })
    }

    @Test
    fun pinningInChatSettingsPutsTheConversationFirstAndMutingStaysOn() {
        val her = login(newPhone(), "Lily")
        val other = login(newPhone(), "Amy")
        login(newPhone())
        send(openChat(her, "Lily"), "早")
        send(openChat(other, "Amy"), "晚")
        // Each call builds a new settings screen for her, so the check at the end reads the stored
        // state, not the switch toggled here.
        fun settings() = Robolectric.buildActivity(ChatSettingActivity::class.java, Intent().putExtra("id", her.toString())).setup().get()
        settings().apply {
            findViewById<SwitchButton>(com.torlaren.lettercircle.R.id.setting_top_switch).toggle()
            findViewById<SwitchButton>(com.torlaren.lettercircle.R.id.setting_shield_switch).toggle()
        }
        // Advances 500 ms of looper time for delayed work the toggles start.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val shown = messagesTab()
        // Her text must be present and above the other's; indexOf gives -1 for a missing text,
        // which the range rejects.
        assertTrue(shown.toString(), shown.indexOf("早") in 0 until shown.indexOf("晚"))
        assertTrue(settings().findViewById<SwitchButton>(com.torlaren.lettercircle.R.id.setting_shield_switch).isChecked)
    }
}
