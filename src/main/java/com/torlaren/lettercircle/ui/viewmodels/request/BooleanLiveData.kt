/*
 * Each call yields a new MutableLiveData of Boolean with no value set yet.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

val BooleanLiveData: () -> MutableLiveData<Boolean> = {
    MutableLiveData<Boolean>()
}
