/*
 * Chooses the screen to open after login from account fields, each compared with 1.
 */
package com.torlaren.lettercircle.helper

import androidx.fragment.app.FragmentActivity
import com.common.lib.kit.page.openPage
import com.common.lib.kit.page.openPageAndFinish
import com.torlaren.lettercircle.persistence.account.Account
import com.torlaren.lettercircle.ui.activity.MainActivity
import com.torlaren.lettercircle.ui.activity.RegisterActivity

object LoginRouter {

    fun navigateAfterLogin(context: FragmentActivity, bean: Account, mPhoneNumber: String = "") {
        // Password setup comes first. If needVerifyMobile is 1, nothing opens here. An unfilled
        // profile opens RegisterActivity, and a filled one uses openPageAndFinish for
        // MainActivity.
        if (bean.needSetPassword == 1) {
            PageHelper.AppNavigator.openPasswordPage(context, mPhoneNumber)
        } else if (bean.needVerifyMobile != 1) {
            if (bean.isFill != 1) {

                openPage(context, RegisterActivity::class.java)
            } else {
                openPageAndFinish(context, MainActivity::class.java)
            }
        }
    }
}
