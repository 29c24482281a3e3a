/*
 * Every call builds its own MutableLiveData of Any with no initial value.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

val ResultLiveData: () -> MutableLiveData<Any> = {
    MutableLiveData<Any>()
}
