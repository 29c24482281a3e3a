package com.torlaren.lettercircle.ui.viewmodels

import backend.Accounts
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import org.robolectric.shadows.ShadowLooper
import kotlin.random.Random

/** A phone number of its own for each user a test makes (the tests share one backend stand-in). */
fun newPhone() = "13" + Random.nextInt(500_000_000, 999_999_999)

/** Logs the phone in with the SMS code the backend stand-in sent, through LoginViewModel as the login screen does. */
fun login(phone: String = newPhone()): Int {
    val vm = LoginViewModel()
    nextValue(vm.getSendSmsCodeLiveData()) { vm.sendSmsCode(phone, "login") }
    return nextValue(vm.getLoginLiveData()) { vm.loginBySmsCode(phone, Accounts.sentCode(phone)!!) }!!.user_id
}

/** Runs the main looper until [condition] holds; fails after 10 s. */
fun idleUntil(what: String = "the condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "not seen within 10 s: $what" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(5)
    }
}
