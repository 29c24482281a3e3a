/*
 * Creates one MutableLiveData of Any on first access, then reuses that instance.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

val anyValueLiveData by lazy { MutableLiveData<Any>() }
