/*
 * Drives the profile and settings activities under Robolectric against an in-process BackendServer
 * started before each test, and checks both the rendered views and the backend's records. Each
 * test logs in through the shared login helper, builds activities through
 * buildActivity(...).setup(), acts with setText and performClick, and waits with idleUntil for an
 * asynchronous result such as the activity finishing or a list reaching a count. The helpers row
 * and rows lay out a RecyclerView so its view holders exist before they are read. Backend objects
 * returned by Accounts.byId are changed directly to set up a case.
 */
package com.torlaren.lettercircle.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Accounts
import backend.BackendServer
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.ui.viewmodels.idleUntil
import com.torlaren.lettercircle.ui.viewmodels.login
import com.torlaren.lettercircle.ui.viewmodels.nextValue
import com.torlaren.lettercircle.permission.AppInitializer
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import java.time.LocalDate
import java.time.ZoneId
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.DialogFragment

/** The profile and settings screens opened as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {
    /**
     * A getter, so the application is read from RuntimeEnvironment on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = BackendServer.start()

    /**
     * setup() takes the activity through create, start and resume, so the returned screen is
     * already showing. The default intent is a bare explicit intent for the class.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    @Test
    fun anEditedNicknameAndSignatureShowOnTheAccountTab() {
        login()
        // Each pair is an EditContentActivity key and the text to save. One editor is opened per
        // field, with the key passed as the "type" extra.
        for ((type, value) in listOf(EditContentActivity.nicknameKey to "Lina", EditContentActivity.signatureKey to "Gern am See")) {
            val edit = open(EditContentActivity::class.java, Intent(app, EditContentActivity::class.java).putExtra("type", type))
            edit.findViewById<EditText>(R.id.edit_content).setText(value)
            // The toolbar's right text saves. The screen finishing is taken as the sign that the
            // save has been answered.
            click(edit, R.id.base_toolbar_right_tv)
            idleUntil("$type saved") { edit.isFinishing }
        }
        // The MainActivity is built after both saves, so the account tab loads the profile with
        // both values.
        val main = open(MainActivity::class.java)
        click(main, R.id.tab_account)
        // The tab fills in asynchronously, and its views may not be inflated yet, hence the safe
        // call. The signature is only read once the nickname has arrived.
        idleUntil("the account tab shows the new nickname") { main.findViewById<TextView>(R.id.nickname)?.text == "Lina" }
        assertEquals("Gern am See", text(main, R.id.signture))
    }

    @Test
    fun savingTheEditScreenKeepsTheBirthdayItShows() {
        // login returns the user id, and the backend record is changed in place before the app
        // reads it.
        val me = Accounts.byId(login())!!
        me.sex = 1
        // The birthday is held as epoch seconds of midnight in a fixed zone. The text check that
        // follows holds only if the screen turns these seconds back into the same calendar day.
        me.birthday = LocalDate.of(1994, 10, 10).atStartOfDay(ZoneId.of("Asia/Shanghai")).toEpochSecond()
        val stored = me.birthday
        // Loads the profile into the app's cache before the edit screen is built. nextValue waits
        // for the user LiveData's next emission.
        UserRequestViewModel().let { vm -> nextValue(vm.user) { vm.getUserInfo() } }
        val edit = open(EditActivity::class.java)
        assertEquals("1994-10-10", text(edit, R.id.person_birthday))
        click(edit, R.id.toolbar_right_tv)
        idleUntil("saved") { edit.isFinishing }
        // Saving without touching the birthday must write back exactly the seconds that were
        // stored.
        assertEquals(stored, me.birthday)
    }

    @Test
    fun newLabelsAreSavedAndTheOnesPickedOnScreenAreKept() {
        login()
        val labels = open(InterestLabelActivity::class.java)
        click(labels, R.id.btn_create)
        val list = labels.findViewById<RecyclerView>(R.id.rv_list)
        // The expected counts are the grid size after each add. The grid starts with 12 labels, so
        // the first new label makes 13 and the second makes 14.
        for ((count, label) in listOf(13 to "Segeln", 14 to "Jazz")) {
            labels.findViewById<EditText>(R.id.edit_lable).setText(label)
            click(labels, R.id.btn_add)
            idleUntil("$label heads the grid") { list.adapter!!.itemCount == count }
            // Measuring and laying out after each add binds the visible cells, so their holders
            // can be found.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        }
        // Segeln's cell was bound at the head of the grid before Jazz went in front of it.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.binder_labelitem).performClick()
        // Saves with only one of the new labels selected.
        click(labels, R.id.toolbar_right_tv)
        idleUntil("saved") { labels.isFinishing }
        val again = open(InterestLabelActivity::class.java)
        val grid = again.findViewById<RecyclerView>(R.id.rv_list)
        // A fresh screen must list both added labels, which shows they were stored.
        idleUntil("listed") { grid.adapter!!.itemCount == 14 }
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        val cells = (0 until 14).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.binder_labelitem) }
        // The selection is read back per cell, and exactly one cell must be selected.
        assertEquals(listOf("Segeln"), cells.filter { it.isSelected }.map { it.text.toString() })
    }

    @Test
    fun theFaceCheckEndsOnTheResultScreenWithTheStandInsFailure() {
        login()
        // Permissions are granted up front, so the check runs without the permission tip.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val face = open(FaceAuthActivity::class.java)
        click(face, R.id.btn_auth)
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in next while
        // polling.
        idleUntil("the result screen is opened") { shadowOf(face).nextStartedActivity?.also { next = it } != null }
        // The result screen is built from the captured intent, so its extras decide what it shows.
        val result = open(FaceAuthResultActivity::class.java, next!!)
        assertEquals("验证不通过", text(result, R.id.tv_result))
        assertEquals("检测未通过", text(result, R.id.tv_tip))
    }

    @Test
    fun anIdSubmissionWithAnEmptyNameIsRefusedBeforeTheRequest() {
        login()
        val identity = open(IdentityActivity::class.java)
        // Only the ID number is filled in, and the name is left empty.
        identity.findViewById<EditText>(R.id.idt_number).setText("11010519491231002X")
        click(identity, R.id.btn_identity)
        // A fixed wait of about 400 ms, since the expected outcome is that nothing completes and
        // there is no condition to poll for.
        repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals("请填写您本人的真实姓名", ShadowToast.getTextOfLatestToast())
        assertEquals(false, identity.isFinishing)
    }

    @Test
    fun aDeniedCameraIsNotAskedForAgainWithinTwoDays() {
        login()
        val face = open(FaceAuthActivity::class.java)
        // Idling after the click lets the tip fragment show, and idling after the confirm lets the
        // permission request go out.
        fun agreeToTheTip() {
            click(face, R.id.btn_auth)
            ShadowLooper.idleMainLooper()
            val tip = face.supportFragmentManager.findFragmentByTag("PermissionTipDialog") as DialogFragment
            tip.requireView().findViewById<View>(R.id.btn_sure).performClick()
            ShadowLooper.idleMainLooper()
        }
        agreeToTheTip()
        // The shadow records the request code and the permissions of the last request.
        val asked = shadowOf(face).lastRequestedPermission!!
        // Every permission in the request is answered as denied.
        face.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        ShadowLooper.idleMainLooper()

        // A second attempt shows the settings dialog instead. The last recorded request stays the
        // same object, so no new request was made.
        agreeToTheTip()
        val settings = ShadowDialog.getLatestDialog()
        assertEquals("请在设置-应用-权限中开启所需权限", settings.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(asked, shadowOf(face).lastRequestedPermission)
    }

    /** The list's row at [position] once the list is laid out. */
    private fun row(a: Activity, position: Int): View {
        val list = a.findViewById<RecyclerView>(R.id.rv_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rows(a: Activity) = a.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount

    @Test
    fun removingTheOnlyUserFromTheBlackListEmptiesIt() {
        // The second login becomes the current user, and her id is the target of the blacklist.
        val her = login()
        val me = login()
        AppInitializer.init()
        val common = CommonRequestViewModel()
        // Blacklists her through the request view model and waits for the black LiveData's next
        // value.
        nextValue(common.black) { common.addBlack(her.toString()) }
        val black = open(BlackActivity::class.java)
        idleUntil("she is listed") { rows(black) == 1 }
        row(black, 0).findViewById<View>(R.id.btn_remove).performClick()
        idleUntil("the list is empty") { rows(black) == 0 }
        // The backend's blacklist for the current user must be empty once the row is removed.
        assertEquals(emptySet<Int>(), backend.Settings.blacked(me))
    }

    @Test
    fun unShieldingAUserBringsTheirDynamicsBackIntoTheFeed() {
        // She publishes a dynamic first. The second login then switches to another account, which
        // shields her.
        val her = login()
        val dynamics = DynamicRequestViewModel()
        nextValue(dynamics.dynamicsPublish) { dynamics.publishDynamic("am Hafen", emptyList(), null) }
        login()
        val common = CommonRequestViewModel()
        nextValue(common.shield) { common.shield(her.toString()) }
        // Reloads the first page of type "0" and reduces it to the authors' ids.
        fun feed() = nextValue(dynamics.dynamicLiveData) { dynamics.loadDynamicList(1, type = "0") }!!.map { it.user_id }
        assertEquals(false, her in feed())
        val shielded = open(ShieldActivity::class.java)
        idleUntil("she is listed") { rows(shielded) == 1 }
        row(shielded, 0).findViewById<View>(R.id.binder_remove).performClick()
        idleUntil("the list is empty") { rows(shielded) == 0 }
        assertEquals(true, her in feed())
    }
}
