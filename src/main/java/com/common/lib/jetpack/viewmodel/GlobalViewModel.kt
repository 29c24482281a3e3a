package com.common.lib.jetpack.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the app-wide objects that hand out LiveDataBus channels.
 */
open class GlobalViewModel : ViewModel()
