/*
 * Saves a login parsed from a JSON answer through LoginAccountDataManager and checks that
 * LoginAccountBean's shared instance sees it. ClearPasswordFlagConsumer must set need_set_password
 * to 0 and keep the token. Clearing both caches must reset im_token to empty and user_id to 0.
 */
package com.torlaren.lettercircle.model

import com.google.gson.Gson
import com.torlaren.lettercircle.permission.ClearPasswordFlagConsumer
import com.torlaren.lettercircle.permission.LoginAccountDataManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginAccountStoreTest {

    /** The login the data manager saves is the account the chat and pay screens read through LoginAccountBean. */
    @Test
    fun theSavedLoginIsWhatLoginAccountBeanReadsUntilItIsCleared() {
        val answer = """{"user_id":7,"token":"t7","im_token":"im_t7","mobile":"13800000000",
            "is_fill":1,"need_set_password":1,"is_pay_authentication_fee":0}"""
        LoginAccountDataManager.saveLoginAccount(Gson().fromJson(answer, LoginAccountBean::class.java))
        assertEquals("im_t7", LoginAccountBean.getInstance().im_token)
        assertEquals(1, LoginAccountBean.getInstance().need_set_password)

        LoginAccountDataManager.updateLoginAccount(ClearPasswordFlagConsumer)
        assertEquals(0, LoginAccountBean.getInstance().need_set_password)
        assertEquals("t7", LoginAccountDataManager.getToken())

        // Both caches are cleared; after that getInstance() still gives an account, with empty
        // fields, not null.
        LoginAccountBean.cleanCache()
        LoginAccountDataManager.clearCache()
        assertEquals("", LoginAccountBean.getInstance().im_token)
        assertEquals(0, LoginAccountBean.getInstance().user_id)
    }
}
