/*
 * Each call yields a new, unset MutableLiveData that accepts a value of any type.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

val ErrorLiveData: () -> MutableLiveData<Any> = {
    MutableLiveData<Any>()
}
