/*
 * Each call of this lambda builds a new, unset MutableLiveData for login account beans.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import com.torlaren.lettercircle.model.LoginAccountBean

val AccountInfoLiveData : () -> MutableLiveData<LoginAccountBean> = {
    MutableLiveData<LoginAccountBean>()
}
