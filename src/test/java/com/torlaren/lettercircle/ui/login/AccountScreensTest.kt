/*
 * Walks the login, registration, password, phone, log-out and deletion screens by typing into
 * their fields and clicking their buttons. It then checks the next screen started and what the
 * backend now holds for the account. Verification codes are read back from Accounts.sentCode once
 * a screen has asked for one, so no test needs to know a code in advance. registered builds a
 * logged-in account with a password and a completed profile through the view models alone, for
 * tests that start from an existing user. Screens are chained by taking the intent the previous
 * one started with next and building the following activity from it.
 */
package com.torlaren.lettercircle.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Accounts
import backend.BackendServer
import com.tuo.customview.VerificationCodeView
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AccountPrefHelper
import com.torlaren.lettercircle.model.BaseConfig
import com.torlaren.lettercircle.permission.LoginAccountDataManager
import com.torlaren.lettercircle.ui.activity.ForgetPasswordActivity
import com.torlaren.lettercircle.ui.activity.LogoutActivity
import com.torlaren.lettercircle.ui.activity.MainActivity
import com.torlaren.lettercircle.ui.activity.PasswordActivity
import com.torlaren.lettercircle.ui.activity.PhoneLoginActivity
import com.torlaren.lettercircle.ui.activity.RegisterActivity
import com.torlaren.lettercircle.ui.activity.RegisterProPertyActivity
import com.torlaren.lettercircle.ui.activity.SettingActivity
import com.torlaren.lettercircle.ui.activity.SettingPhoneActivity
import com.torlaren.lettercircle.ui.activity.ThresholdXActivity
import com.torlaren.lettercircle.ui.activity.VerifyCodeActivity
import com.torlaren.lettercircle.ui.activity.VistorActivity
import com.torlaren.lettercircle.ui.viewmodels.idleUntil
import com.torlaren.lettercircle.ui.viewmodels.newPhone
import com.torlaren.lettercircle.ui.viewmodels.nextValue
import com.torlaren.lettercircle.ui.viewmodels.request.ConfigViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.RegisterViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The account screens against the backend stand-in: login, registration, passwords, log out and deletion. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    /**
     * The backend starts before every test; each test then makes its own phones with newPhone.
     */
    @Before
    fun startBackend() = BackendServer.start()

    /**
     * Builds the activity and runs it through the setup lifecycle; a null intent gets
     * Robolectric's default one.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A = Robolectric.buildActivity(type, intent).setup().get()

    /** Waits for the screen the activity opens next and returns its intent. */
    private fun next(activity: Activity): Intent {
        var intent: Intent? = null
        // Pops the next started intent on each poll, so the first screen started after the call is
        // returned, whatever its class.
        idleUntil { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }

    /**
     * Sets the text straight on the view, so any text watcher on it runs as if typed.
     */
    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<TextView>(id).setText(text)

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idles the main looper once, so work the click posted runs before the next step.
        ShadowLooper.idleMainLooper()
    }

    private fun clickText(root: View, text: String) {
        // Depth-first search for a TextView whose text equals the string exactly. find returns
        // null when nothing matches, and the !! below then throws.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /** The login screen with the agreement ticked, in password mode if asked. */
    private fun loginScreen(passwordMode: Boolean = false) = start(PhoneLoginActivity::class.java).apply {
        // The agreement box must be ticked first, or the login buttons do not go on.
        click(this, R.id.argeement_check)
        // The mode button switches the form to password login.
        if (passwordMode) click(this, R.id.btn_mode)
    }

    /** Has the screen's code button send a code to the phone and returns the code the stand-in sent. */
    private fun sendCode(activity: Activity, phone: String): String {
        type(activity, R.id.edit_phone, phone)
        click(activity, R.id.btn_vercode)
        // The screen's request is asynchronous. This waits until the backend has recorded a code
        // for the phone.
        idleUntil { Accounts.sentCode(phone) != null }
        return Accounts.sentCode(phone)!!
    }

    /** A registered phone with a password and a completed profile, logged in (the requests the screens make). */
    private fun registered(phone: String, password: String) {
        val login = LoginViewModel()
        // Each nextValue runs the call and waits for that LiveData's next value. The steps run in
        // order because each one needs the previous result: send the code, log in with it, set the
        // password.
        nextValue(login.getSendSmsCodeLiveData()) { login.sendSmsCode(phone, "login") }
        nextValue(login.getLoginLiveData()) { login.loginBySmsCode(phone, Accounts.sentCode(phone)!!) }
        nextValue(login.getSetPassword()) { login.setPassword(password) }
        val register = RegisterViewModel()
        // Completes the profile with the nick u<phone> and a 1990 birthday.
        nextValue(register.registerUserDataLiveData) { register.perfectUserInfo("u$phone", null, "1", "1990-01-01") }
    }

    @Test
    fun anSmsLoginOfANewPhoneSetsAPasswordAndCompletesTheProfile() {
        val phone = newPhone()
        val login = loginScreen()
        // The code typed is the one just sent to this phone.
        type(login, R.id.edit_vercode, sendCode(login, phone))
        click(login, R.id.btn_login)
        // A new phone has no password, so the SMS login leads to the password screen.
        val toPassword = next(login)
        assertEquals(PasswordActivity::class.java.name, toPassword.component!!.className)

        val password = start(PasswordActivity::class.java, toPassword)
        type(password, R.id.edit_password, "secret12")
        type(password, R.id.edit_password_reset, "secret12")
        click(password, R.id.btn_sure)
        val toRegister = next(password)
        assertEquals(RegisterActivity::class.java.name, toRegister.component!!.className)
        // The password is stored on the account the phone maps to.
        assertEquals("secret12", Accounts.byPhone(phone)!!.password)

        val register = start(RegisterActivity::class.java, toRegister)
        type(register, R.id.register_nickname, "小林")
        click(register, R.id.register_birthday_rl)
        // The birthday picker appears asynchronously. clickText throws on its !! until the confirm
        // button exists, and runCatching turns that into a retry.
        idleUntil { runCatching { clickText(register.window.decorView, "确定") }.isSuccess }
        click(register, R.id.register_finsh)
        // Cancels the dialog shown after the profile is finished; the screen then moves on.
        dialog().findViewById<View>(R.id.confirm_cancel).performClick()
        // the entry fee is not paid, so the profile leads to the entry-fee page; a later login goes to MainActivity
        assertEquals(ThresholdXActivity::class.java.name, next(register).component!!.className)
        assertEquals("小林", Accounts.byPhone(phone)!!.nick)
        assertEquals(1, Accounts.byPhone(phone)!!.isFill)
    }

    @Test
    fun thePropertyScreenOffersTheConfiguredChoicesWithTheirDescriptionsAndSavesThePick() {
        // Logs in a fresh user through the helper; the full name keeps it apart from this class's
        // other names.
        val user = Accounts.byId(com.torlaren.lettercircle.ui.viewmodels.login())!!
        ConfigViewModel().requestConfig()
        // Waits for the config, since the grid is built from its property list.
        idleUntil { BaseConfig.getInstance().property.isNotEmpty() }
        val screen = start(RegisterProPertyActivity::class.java)
        val grid = screen.findViewById<RecyclerView>(R.id.property_rv)
        // Measures and lays out the grid by hand at 1080 × 400, so its rows exist as children to
        // read.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 400)
        val choices = (0 until grid.childCount).map { grid.getChildAt(it) as TextView }
        // The choices show the configured list, in order.
        assertEquals(BaseConfig.getInstance().property, choices.map { it.text.toString() })
        choices[1].performClick()
        // Picking choice 1 shows the description at the same index.
        assertEquals(BaseConfig.getInstance().property_des[1], screen.findViewById<TextView>(R.id.property_desc).text.toString())
        click(screen, R.id.btn_submit)
        // Submitting saves the pick as "2", one past the index picked.
        idleUntil { user.extra["property"] == "2" }
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndStays() {
        val login = loginScreen()
        val code = sendCode(login, newPhone())
        // Types a code sure to differ from the one sent: "1111" when the sent code is "0000",
        // otherwise "0000".
        type(login, R.id.edit_vercode, if (code == "0000") "1111" else "0000")
        click(login, R.id.btn_login)
        // The toast carries the server's message for the wrong code.
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertNull(shadowOf(login).nextStartedActivity)
        // No screen was started and the login screen is still open.
        assertTrue(!login.isFinishing)
    }

    @Test
    fun anEmptyPhoneIsRefusedBeforeAnyRequest() {
        val login = loginScreen()
        // With no phone, the code button refuses at once with a toast.
        click(login, R.id.btn_vercode)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        click(login, R.id.btn_login)
        // The login button checks the phone format and shows its own message.
        assertEquals("请数入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun aPasswordLoginWithSaveAccountOpensTheMainScreenAndFillsTheFormNextTime() {
        val phone = newPhone()
        registered(phone, "keepme1")
        val login = loginScreen(passwordMode = true)
        type(login, R.id.edit_phone, phone)
        type(login, R.id.edit_password, "keepme1")
        // The save box is ticked, so the phone and password are kept for the next login screen.
        login.findViewById<CheckBox>(R.id.check_save_account).isChecked = true
        click(login, R.id.btn_login)
        // An account that already has a password and a profile goes straight to the main screen.
        assertEquals(MainActivity::class.java.name, next(login).component!!.className)

        val again = start(PhoneLoginActivity::class.java)
        // A new login screen fills the form from what was saved.
        assertEquals(phone, again.findViewById<TextView>(R.id.edit_phone).text.toString())
        assertEquals("keepme1", again.findViewById<TextView>(R.id.edit_password).text.toString())
    }

    @Test
    fun aLoginFromAnotherDeviceIsConfirmedWithACodeSentToTheAccountsPhone() {
        val phone = newPhone()
        registered(phone, "device1")
        // so far the account was used on another device only
        Accounts.byPhone(phone)!!.devices.apply { clear(); add("another-device") }
        val login = loginScreen(passwordMode = true)
        type(login, R.id.edit_phone, phone)
        type(login, R.id.edit_password, "device1")
        click(login, R.id.btn_login)
        // The password alone is not enough from an unknown device: the next screen is the code
        // check.
        val verify = start(VerifyCodeActivity::class.java, next(login))
        assertEquals("异设备登录验证", verify.findViewById<TextView>(R.id.tv_title).text.toString())
        // The verify screen sends the code itself, to the phone on the account.
        idleUntil { Accounts.sentCode(phone) != null }
        // The code view takes input through its inner edit text.
        verify.findViewById<VerificationCodeView>(R.id.verificode).editText.setText(Accounts.sentCode(phone))
        click(verify, R.id.btn_finsih)
        // A correct code finishes the login into the main screen.
        assertEquals(MainActivity::class.java.name, next(verify).component!!.className)
    }

    @Test
    fun aForgottenPasswordIsResetAndTheNewOneLogsIn() {
        val phone = newPhone()
        registered(phone, "oldpass1")
        val login = loginScreen(passwordMode = true)
        type(login, R.id.edit_phone, phone)
        // The forget button is pressed with the phone already typed, so the next screen gets it.
        click(login, R.id.btn_forget)
        val forget = start(ForgetPasswordActivity::class.java, next(login))
        type(forget, R.id.edit_vercode, sendCode(forget, phone))
        type(forget, R.id.edit_password, "newpass1")
        click(forget, R.id.btn_sure)
        // Finishing the screen means the reset went through.
        idleUntil { forget.isFinishing }

        val vm = LoginViewModel()
        // Logs in with the new password through the view model; the !! fails if no account comes
        // back.
        val account = nextValue(vm.getLoginByPassword()) { vm.loginByPassword(phone, "newpass1") }!!
        // The login returns the same account the phone maps to.
        assertEquals(Accounts.byPhone(phone)!!.id, account.user_id)
    }

    @Test
    fun theBoundPhoneIsChangedWithACodeSentToTheNewNumber() {
        val old = newPhone()
        val new = newPhone()
        registered(old, "change1")
        val page = start(SettingPhoneActivity::class.java)
        type(page, R.id.ed_phone, new)
        // Sends the code to the new number typed, not the bound one.
        click(page, R.id.btn_time)
        idleUntil { Accounts.sentCode(new) != null }
        type(page, R.id.ed_ver, Accounts.sentCode(new)!!)
        // The toolbar's right text confirms the change.
        click(page, R.id.base_toolbar_right_tv)
        idleUntil { page.isFinishing }
        // The account moved to the new phone, so the old one maps to nothing.
        assertNull(Accounts.byPhone(old))
        assertTrue(Accounts.byPhone(new) != null)
    }

    @Test
    fun logOutReturnsToTheVisitorWallAndForgetsTheToken() {
        registered(newPhone(), "logout1")
        // registered leaves a saved token behind; this check makes sure there is one to forget.
        assertTrue(AccountPrefHelper.getToken().isNotEmpty())
        val settings = start(SettingActivity::class.java)
        click(settings, R.id.setting_logout)
        // The log-out click asks first; confirm_sure confirms it.
        dialog().findViewById<View>(R.id.confirm_sure).performClick()
        assertEquals(VistorActivity::class.java.name, next(settings).component!!.className)
        // Both token stores must be emptied.
        assertTrue(AccountPrefHelper.getToken().isEmpty() && LoginAccountDataManager.getToken().isEmpty())
    }

    @Test
    fun deletingTheAccountMakesItsPhoneNewAgain() {
        val phone = newPhone()
        registered(phone, "delete1")
        val page = start(LogoutActivity::class.java)
        // Advances the main looper's clock ten seconds before the delete button is used.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        click(page, R.id.btn_logout)
        // The confirm dialog needs this phrase in its field before the sure button goes on.
        dialog().findViewById<TextView>(R.id.edit_content).text = "永久注销"
        dialog().findViewById<View>(R.id.dialog_sure).performClick()
        assertEquals(VistorActivity::class.java.name, next(page).component!!.className)
        // The deleted account's phone no longer maps to any account, so it counts as new again.
        assertNull(Accounts.byPhone(phone))
    }
}
