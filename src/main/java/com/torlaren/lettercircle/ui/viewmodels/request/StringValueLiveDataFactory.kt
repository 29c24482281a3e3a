/*
 * Creates one MutableLiveData of String on first access, apart from stringLiveData.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

val stringValueLiveData by lazy { MutableLiveData<String>() }
