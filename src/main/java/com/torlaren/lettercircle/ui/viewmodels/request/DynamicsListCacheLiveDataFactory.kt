/*
 * Creates one MutableLiveData of DynamicsBean lists on first access; every reader shares it.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

import com.torlaren.lettercircle.model.DynamicsBean

val dynamicsListCacheLiveData by lazy { MutableLiveData<List<DynamicsBean>>() }
