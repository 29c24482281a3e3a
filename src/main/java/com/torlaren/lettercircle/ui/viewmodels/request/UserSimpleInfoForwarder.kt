/*
 * Wraps a SimpleUserBean callback so that each received user is first saved to UserInfoStore, and
 * only after saveUser returns is the same bean passed on to the callback.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import app.chat.config.UserInfoStore
import com.torlaren.lettercircle.model.SimpleUserBean

private class UserSimpleInfoForwarder(
    private val callbackInvoker: (SimpleUserBean) -> Unit
) : (SimpleUserBean) -> Unit
{
    override operator fun invoke(it: SimpleUserBean)
    {
        UserInfoStore.instance.saveUser(it)
        callbackInvoker.invoke(it)
    }
}
