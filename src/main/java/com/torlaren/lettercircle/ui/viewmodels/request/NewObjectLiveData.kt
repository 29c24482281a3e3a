/*
 * Each call returns a fresh MutableLiveData of Any, unset until a value is posted.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

val NewObjectLiveData: () -> MutableLiveData<Any> = {
    MutableLiveData<Any>()
}
