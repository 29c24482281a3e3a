/*
 * Each call returns a new, empty MutableLiveData that can hold a value of any type.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

private object ObjectLiveDataSupplier : () -> MutableLiveData<Any>
{
    override operator fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
