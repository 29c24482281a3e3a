/*
 * Creates one MutableLiveData of Any on first access, apart from the other Any holders.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

val objectLiveData by lazy { MutableLiveData<Any>() }
