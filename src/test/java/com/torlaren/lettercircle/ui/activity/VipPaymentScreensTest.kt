/*
 * Walks the VIP page, the VIP pop-up and the entry-fee pages under Robolectric with BackendServer,
 * where every purchase ends unpaid. Each test logs in its own phone number through the local
 * login, which also loads the cached profile. The test then opens a screen, picks a payment option
 * through tapInDialog and waits with fixed idles. The checks are the latest toast, that the screen
 * stays open, and that the backend's member_status, payFee and feedbacks are unchanged.
 * Orders.logs is the exception: the older fee page reports its payment log once the second unpaid
 * attempt has been made.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Accounts
import backend.BackendServer
import backend.Orders
import backend.Settings
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.VipUserHelper
import com.torlaren.lettercircle.ui.fragment.AccountFragment
import com.torlaren.lettercircle.ui.viewmodels.idleUntil
import com.torlaren.lettercircle.ui.viewmodels.idle
import com.torlaren.lettercircle.ui.viewmodels.login as smsLogin
import com.torlaren.lettercircle.ui.viewmodels.tapInDialog
import com.torlaren.lettercircle.ui.viewmodels.nextValue
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The VIP page, the VIP pop-up, the entry-fee page and its certification feedback, with billing answering unpaid. */
@RunWith(RobolectricTestRunner::class)
class VipPaymentScreensTest {

    @Before
    fun startBackend() = BackendServer.start()

    /** Logs [phone] in through the app's login and loads the user's profile as the app caches it. */
    private fun login(phone: String, sex: Int = 1): Accounts.User {
        // sex is set on the backend record before getUserInfo, so the cached profile carries it.
        val user = Accounts.byId(smsLogin(phone))!!.apply { this.sex = sex }
        UserRequestViewModel().let { nextValue(it.user) { it.getUserInfo() } }
        return user
    }

    /**
     * null means the account has no member_status entry.
     */
    private fun memberStatus(user: Accounts.User) = Accounts.account(user)["member_status"]

    @Test
    fun theVipEntryOpensThePlansAndAnAlipayPurchaseEndsUnpaid() {
        val user = login("13600150001")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // AccountFragment is hosted in a bare activity. commitNow makes its views exist before the
        // fixed idle lets the profile load.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, AccountFragment()).commitNow()
        idle(500)
        host.findViewById<View>(R.id.mine_vip).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(VipActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(VipActivity::class.java, intent).setup().get()
        idle(1500)
        // The page lists three plans.
        assertEquals(3, page.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
        // tapInDialog gets the payment option's label and the action that raises the chooser.
        tapInDialog("支付宝支付") { page.findViewById<View>(R.id.btn_vip).performClick() }
        idle(1500)

        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertEquals(null, memberStatus(user))
    }

    @Test
    fun theVipPopUpOffersAWomanToVerifyOrBuyAndBuyingWithoutWechatEndsUnpaid() {
        val user = login("13600150002", sex = 2)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The first dialog is a tip. Confirming it opens the VIP dialog with three plans.
        VipUserHelper.showVipDialog(activity)
        idle(200)
        val tip = ShadowDialog.getLatestDialog()
        assertEquals("开通会员解锁会员权益", tip.findViewById<TextView>(R.id.content).text.toString())
        tip.findViewById<View>(R.id.btn_sure).performClick()
        idle(1500)

        val vip = ShadowDialog.getLatestDialog()
        assertEquals(3, vip.findViewById<RecyclerView>(R.id.become_vip_rv).adapter!!.itemCount)
        vip.findViewById<View>(R.id.vip_dredge).performClick()
        idle(1500)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        // Without WeChat the dialog stays showing and no membership is recorded.
        assertTrue(vip.isShowing)
        assertEquals(null, memberStatus(user))
    }

    @Test
    fun theEntryFeePageKeepsAnUnpaidUserAndItsFeedbackWantsAPhoto() {
        val user = login("13600150003")
        // the page scrolls its wall without end (target Integer.MAX_VALUE); frames run only when asked here
        ShadowChoreographer.setPaused(true)
        val page = Robolectric.buildActivity(ThresholdXActivity::class.java).setup().get()
        idle(1500)
        tapInDialog("支付宝支付") { page.findViewById<View>(R.id.btn_join).performClick() }
        idle(2500)
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        // payFee stays 0 after the unpaid attempt.
        assertEquals(0, user.payFee)

        page.findViewById<View>(R.id.btn_report).performClick()
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(SuggestionActivity::class.java.name, intent.component!!.className)
        val feedback = Robolectric.buildActivity(SuggestionActivity::class.java, intent).setup().get()
        feedback.findViewById<TextView>(R.id.feedback_content).text = "付款后仍停在认证页"
        // Content and phone are filled but no photo is attached, so the form is refused and no
        // feedback is stored.
        feedback.findViewById<TextView>(R.id.feedback_phone).text = "13600150003"
        feedback.findViewById<View>(R.id.base_toolbar_right_tv).performClick()
        idle(500)
        assertEquals("请完善所有资料，以方便我们处理您的问题", ShadowToast.getTextOfLatestToast())
        assertTrue(Settings.feedbacks.none { it.userId == user.id })
    }

    @Test
    fun theOlderEntryFeePageUploadsItsPaymentLogFromTheSecondUnpaidAttempt() {
        val user = login("13600150004")
        val page = Robolectric.buildActivity(ThresholdActivity::class.java).setup().get()
        idle(1500)
        for (attempt in 1..2) {
            // Checked before each attempt, so the first unpaid attempt must upload nothing.
            assertEquals(null, Orders.logs[user.id])
            tapInDialog("支付宝支付") { page.findViewById<View>(R.id.btn_pay).performClick() }
            idle(1500)
            assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
        }
        idleUntil("the log's address reaches order/log") { Orders.logs[user.id] != null }
        // After the second unpaid attempt exactly one log entry arrives.
        assertEquals(1, Orders.logs[user.id]!!.size)
        assertFalse(page.isFinishing)
    }

    @Test
    fun anUnpaidPurchaseOnTheVisitorWallOfTheOlderFeePageKeepsTheUserThereAndReportsItsLogFromTheSecondAttempt() {
        val user = login("13600150005")
        val avatar = user.avatar
        val fee = Robolectric.buildActivity(ThresholdActivity::class.java).setup().get()
        idle(1000)
        // The visitor wall is reached from the older fee page, and its purchase button is pressed
        // twice.
        fee.findViewById<View>(R.id.ll_around).performClick()
        val wall = Robolectric.buildActivity(VistorActivity2::class.java, shadowOf(fee).nextStartedActivity).setup().get()
        idle(1500)
        for (attempt in 1..2) {
            tapInDialog("支付宝支付") { wall.findViewById<View>(R.id.btn_login).performClick() }
            idle(1500)
            assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
        }
        idleUntil("the log's address reaches order/log") { Orders.logs[user.id] != null }
        // The avatar is unchanged, no further screen is started, and payFee stays 0.
        assertEquals(avatar, user.avatar)
        assertEquals(null, shadowOf(wall).nextStartedActivity)
        assertFalse(wall.isFinishing)
        assertEquals(0, user.payFee)
    }
}
