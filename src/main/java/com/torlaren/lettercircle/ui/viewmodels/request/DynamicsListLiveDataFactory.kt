/*
 * Creates one MutableLiveData holding a DynamicsBean list on first access, then reuses it.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

import com.torlaren.lettercircle.model.DynamicsBean

val dynamicsListLiveData by lazy { MutableLiveData<List<DynamicsBean>>() }
