/*
 * Each invocation yields a separate MutableLiveData of Boolean that starts out unset.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

val StatusLiveData: () -> MutableLiveData<Boolean> = {
    MutableLiveData<Boolean>()
}
