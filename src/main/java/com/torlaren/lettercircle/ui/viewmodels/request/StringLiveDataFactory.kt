/*
 * Creates one MutableLiveData of String on first access; all observers see its value.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

val stringLiveData by lazy { MutableLiveData<String>() }
