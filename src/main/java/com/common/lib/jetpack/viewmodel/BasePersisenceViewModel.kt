package com.common.lib.jetpack.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the view models that read and write the local database.
 */
open class BasePersisenceViewModel : ViewModel()
