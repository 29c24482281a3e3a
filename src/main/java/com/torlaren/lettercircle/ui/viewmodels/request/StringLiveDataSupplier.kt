/*
 * Each call returns a new, empty MutableLiveData of String with no initial value.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

private object StringLiveDataSupplier : () -> MutableLiveData<String>
{
    override operator fun invoke(): MutableLiveData<String> = MutableLiveData()
}
