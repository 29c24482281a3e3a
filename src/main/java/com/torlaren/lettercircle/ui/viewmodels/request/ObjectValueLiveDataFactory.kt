/*
 * Creates one MutableLiveData of Any on first access; it shares no value with objectLiveData.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

val objectValueLiveData by lazy { MutableLiveData<Any>() }
