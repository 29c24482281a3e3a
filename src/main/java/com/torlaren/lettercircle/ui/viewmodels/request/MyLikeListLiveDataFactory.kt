/*
 * Creates one MutableLiveData of DynamicMyLikeBean lists on first access; every reader shares that
 * instance.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

import com.torlaren.lettercircle.model.DynamicMyLikeBean

val myLikeListLiveData by lazy { MutableLiveData<List<DynamicMyLikeBean>>() }
