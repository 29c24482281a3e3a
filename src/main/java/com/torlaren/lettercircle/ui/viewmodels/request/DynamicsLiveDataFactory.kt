/*
 * Creates one MutableLiveData holding a single DynamicsBean on first access, then reuses it.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

import com.torlaren.lettercircle.model.DynamicsBean

val dynamicsLiveData by lazy { MutableLiveData<DynamicsBean>() }
