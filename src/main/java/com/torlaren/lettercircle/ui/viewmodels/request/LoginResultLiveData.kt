/*
 * Each call creates a distinct MutableLiveData for a LoginAccountBean result, with no value set at
 * first.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import com.torlaren.lettercircle.model.LoginAccountBean

val LoginResultLiveData: () -> MutableLiveData<LoginAccountBean> = {
    MutableLiveData<LoginAccountBean>()
}
