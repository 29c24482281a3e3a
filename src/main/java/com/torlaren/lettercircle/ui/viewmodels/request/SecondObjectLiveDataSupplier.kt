/*
 * Supplies a separate, empty MutableLiveData of Any on every call, with no initial value.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

private object SecondObjectLiveDataSupplier : () -> MutableLiveData<Any>
{
    override operator fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
