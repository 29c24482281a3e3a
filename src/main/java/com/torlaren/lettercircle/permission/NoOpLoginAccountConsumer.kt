/*
 * Default updateLoginAccount callback; it leaves the account unchanged, so the update only
 * rewrites it.
 */
package com.torlaren.lettercircle.permission

import com.torlaren.lettercircle.model.LoginAccountBean

object NoOpLoginAccountConsumer : (LoginAccountBean?) -> Unit {
    override fun invoke(p1: LoginAccountBean?) {}
}
