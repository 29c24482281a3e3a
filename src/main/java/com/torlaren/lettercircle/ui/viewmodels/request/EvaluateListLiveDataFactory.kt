/*
 * Creates one MutableLiveData holding an EvaluateBean list on first access, then reuses it.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData

import com.torlaren.lettercircle.model.EvaluateBean

val evaluateListLiveData by lazy { MutableLiveData<List<EvaluateBean>>() }
