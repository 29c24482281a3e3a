/*
 * Each call builds a new, empty MutableLiveData of Any, separate from every earlier one.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

private object ThirdObjectLiveDataSupplier : () -> MutableLiveData<Any>
{
    override operator fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
