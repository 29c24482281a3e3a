/*
 * Each call builds a separate, initially empty MutableLiveData holding a list of DynamicsBean.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import com.torlaren.lettercircle.model.DynamicsBean

val DynamicsListLiveData : () -> MutableLiveData<List<DynamicsBean>> = {
    MutableLiveData<List<DynamicsBean>>()
}
