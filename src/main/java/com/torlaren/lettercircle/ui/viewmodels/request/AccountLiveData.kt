/*
 * Calling this lambda gives a fresh MutableLiveData of LoginAccountBean; no instance is shared
 * between callers.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import com.torlaren.lettercircle.model.LoginAccountBean

val AccountLiveData : () -> MutableLiveData<LoginAccountBean> = {
    MutableLiveData<LoginAccountBean>()
}
