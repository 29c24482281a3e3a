package com.torlaren.lettercircle.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Accounts
import backend.BackendServer
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.ui.viewmodels.nextValue
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import kotlin.random.Random

/** The profile and settings screens (issue 14) opened as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = BackendServer.start()

    private fun login(phone: String = "136" + Random.nextInt(10000000, 99999999)): Int {
        val vm = LoginViewModel()
        nextValue(vm.getSendSmsCodeLiveData()) { vm.sendSmsCode(phone, "login") }
        return nextValue(vm.getLoginLiveData()) { vm.loginBySmsCode(phone, Accounts.sentCode(phone)!!) }!!.user_id
    }

    private fun waitUntil(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "not seen within 10 s: $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    @Test
    fun anEditedNicknameAndSignatureShowOnTheAccountTab() {
        login()
        for ((type, value) in listOf(EditContentActivity.nicknameKey to "Lina", EditContentActivity.signatureKey to "Gern am See")) {
            val edit = open(EditContentActivity::class.java, Intent(app, EditContentActivity::class.java).putExtra("type", type))
            edit.findViewById<EditText>(R.id.edit_content).setText(value)
            click(edit, R.id.base_toolbar_right_tv)
            waitUntil("$type saved") { edit.isFinishing }
        }
        val main = open(MainActivity::class.java)
        click(main, R.id.tab_account)
        waitUntil("the account tab shows the new nickname") { main.findViewById<TextView>(R.id.nickname)?.text == "Lina" }
        assertEquals("Gern am See", text(main, R.id.signture))
    }

    @Test
    fun aNewLabelIsSavedAndListed() {
        login()
        val labels = open(InterestLabelActivity::class.java)
        click(labels, R.id.btn_create)
        labels.findViewById<EditText>(R.id.edit_lable).setText("Segeln")
        click(labels, R.id.btn_add)
        val list = labels.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)
        waitUntil("the new label heads the grid") { list.adapter!!.itemCount == 13 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.binder_labelitem).performClick()
        click(labels, R.id.toolbar_right_tv)
        waitUntil("saved") { labels.isFinishing }
        val again = open(InterestLabelActivity::class.java)
        val grid = again.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)
        waitUntil("listed") { grid.adapter!!.itemCount == 13 }
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.binder_labelitem)
        assertEquals("Segeln", first.text.toString())
        assertEquals(true, first.isSelected)
    }
}
