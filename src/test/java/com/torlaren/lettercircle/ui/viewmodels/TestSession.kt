package com.torlaren.lettercircle.ui.viewmodels

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Accounts
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/** A phone number of its own for each user a test makes (the tests share one backend stand-in). */
fun newPhone() = "13" + Random.nextInt(500_000_000, 999_999_999)

/** Logs the phone in with the SMS code the backend stand-in sent, through LoginViewModel as the login screen does. */
fun login(phone: String = newPhone()): Int {
    val vm = LoginViewModel()
    nextValue(vm.getSendSmsCodeLiveData()) { vm.sendSmsCode(phone, "login") }
    return nextValue(vm.getLoginLiveData()) { vm.loginBySmsCode(phone, Accounts.sentCode(phone)!!) }!!.user_id
}

/** Runs the main looper until [condition] holds; fails after 30 s, as long as nextValue waits. */
fun idleUntil(what: String = "the condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "not seen within 30 s: $what" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(5)
    }
}

/** Runs the main looper (and the requests to the backend stand-in) for about [ms] milliseconds. */
fun idle(ms: Long) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
}

/** Drags [layout] up from near its bottom, as a finger pulling a list up to load more. */
fun pullUp(layout: View) {
    val time = SystemClock.uptimeMillis()
    val from = layout.height - 5f
    listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to from - 40, MotionEvent.ACTION_MOVE to from - 400,
        MotionEvent.ACTION_UP to from - 400).forEach { (action, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 50f, y, 0)) }
}

private fun textViews(v: View): List<TextView> =
    if (v is TextView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { textViews(g.getChildAt(it)) } }.orEmpty()

/**
 * Taps the view showing [text] in the dialog showing last, once it shows it; [open] opens the dialog first and again
 * until then (a pay dialog built before the page's pay types arrived offers no choice).
 */
fun tapInDialog(text: String, open: () -> Unit = {}) {
    open()
    idle(200)
    var choice: TextView? = null
    idleUntil("a dialog offering $text") {
        ShadowDialog.getLatestDialog()?.window?.decorView?.let { root ->
            root.measure(0, 0)
            root.layout(0, 0, 1000, 2000)
            idle(100)
            choice = textViews(root).firstOrNull { it.text.toString() == text }
        }
        if (choice == null) open()
        choice != null
    }
    choice!!.performClick()
}
