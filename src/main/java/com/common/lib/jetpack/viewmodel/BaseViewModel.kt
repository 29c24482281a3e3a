package com.common.lib.jetpack.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.common.lib.jetpack.state.ResponseState
import com.common.lib.jetpack.state.ViewState

/**
 * Base of the request view models: every request reports how it ended on responseState and what the
 * screen should show on viewState.
 */
open class BaseViewModel : ViewModel() {
    val responseState = MutableLiveData<ResponseState>()
    val viewState = MutableLiveData<ViewState>()
}
