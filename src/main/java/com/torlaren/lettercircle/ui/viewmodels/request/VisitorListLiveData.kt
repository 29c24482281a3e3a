/*
 * Each call creates a new, initially empty MutableLiveData holding a list of VistorBean entries.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import com.torlaren.lettercircle.model.VistorBean

val VisitorListLiveData : () -> MutableLiveData<List<VistorBean>> = {
    MutableLiveData<List<VistorBean>>()
}
