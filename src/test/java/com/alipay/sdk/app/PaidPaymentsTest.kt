/*
 * Runs the entry-fee and VIP purchases end to end with Alipay paying at once. Before each test the
 * backend server starts and PayTask's cashier becomes a function that takes the order's
 * out_trade_no, marks that order paid at the backend and answers resultStatus 9000. After each
 * test the cashier is cleared, so later tests start with none set. Each test logs in by SMS, pays
 * through the "支付宝支付" choice, then checks the backend account and where the screen goes next.
 */
package com.alipay.sdk.app

import android.view.View
import android.widget.TextView
import backend.Accounts
import backend.BackendServer
import backend.Orders
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.ui.activity.MainActivity
import com.torlaren.lettercircle.ui.activity.RegisterActivity
import com.torlaren.lettercircle.ui.activity.ThresholdXActivity
import com.torlaren.lettercircle.ui.activity.VipActivity
import com.torlaren.lettercircle.ui.viewmodels.idle
import com.torlaren.lettercircle.ui.viewmodels.login as smsLogin
import com.torlaren.lettercircle.ui.viewmodels.tapInDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * Payments that go through: the test plays the payer at the Alipay stand-in (its cashier, reachable only from this
 * package), which records the order paid at the backend stand-in and answers 9000.
 */
@RunWith(RobolectricTestRunner::class)
class PaidPaymentsTest {

    @Before
    fun payer() {
        BackendServer.start()
        PayTask.cashier = PayTask.Cashier { order ->
            Orders.paid(order.substringAfter("out_trade_no=").substringBefore("&"))
            mapOf("resultStatus" to "9000", "result" to "", "memo" to "")
        }
    }

    @After
    fun noPayer() {
        PayTask.cashier = null
    }

    /**
     * smsLogin answers a user id, and the backend's record for it is returned so the test can read
     * its pay state.
     */
    private fun login(phone: String): Accounts.User = Accounts.byId(smsLogin(phone))!!

    @Test
    fun afterRegistrationTheEntryFeePaidOpensTheMainPage() {
        val user = login("13600150101")
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.findViewById<TextView>(R.id.register_nickname).text = "小北"
        register.findViewById<TextView>(R.id.register_birthday).text = "1998-05-01"
        register.findViewById<View>(R.id.register_finsh).performClick()
        idle(200)
        // Tapping "跳过" in the dialog shown after registering, then waiting, lets the flow go on to
        // ThresholdXActivity.
        tapInDialog("跳过")
        idle(1500)
        val intent = shadowOf(register).nextStartedActivity
        assertEquals(ThresholdXActivity::class.java.name, intent.component!!.className)

        // the page scrolls its wall without end (target Integer.MAX_VALUE); frames run only when asked here
        ShadowChoreographer.setPaused(true)
        val page = Robolectric.buildActivity(ThresholdXActivity::class.java, intent).setup().get()
        idle(1500)
        tapInDialog("支付宝支付") { page.findViewById<View>(R.id.btn_join).performClick() }
        idle(3000)
        // payFee 1 shows the backend recorded the entry fee as paid, and the page then started
        // MainActivity and finished.
        assertEquals(1, user.payFee)
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aPaidVipPlanMakesTheUserVip() {
        val user = login("13600150102")
        val page = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        idle(1500)
        tapInDialog("支付宝支付") { page.findViewById<View>(R.id.btn_vip).performClick() }
        idle(2000)
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast())
        // Both sides change: the local AccountBean turns VIP (is_vip 1), and the backend account's
        // member_status reads 2.
        assertEquals(1, AccountBean.getInstance().is_vip)
        assertEquals(2, Accounts.account(user)["member_status"])
        assertTrue(page.isFinishing)
    }
}
