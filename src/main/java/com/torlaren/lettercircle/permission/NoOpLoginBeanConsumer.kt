/*
 * Default updateLoginAccountPP callback; it leaves the bean unchanged, so the update only rewrites
 * it.
 */
package com.torlaren.lettercircle.permission

import com.torlaren.lettercircle.persistence.login.LoginBean

object NoOpLoginBeanConsumer : (LoginBean?) -> Unit {
    override fun invoke(p1: LoginBean?) {}
}
