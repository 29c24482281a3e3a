/*
 * Every invocation returns its own MutableLiveData of Boolean, starting with no value.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

val FlagLiveData: () -> MutableLiveData<Boolean> = {
    MutableLiveData<Boolean>()
}
