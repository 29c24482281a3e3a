/*
 * Function object usable wherever a () -> MutableLiveData<Any> is expected; each call returns a
 * new, empty LiveData.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

object ObjectLiveDataProvider : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
