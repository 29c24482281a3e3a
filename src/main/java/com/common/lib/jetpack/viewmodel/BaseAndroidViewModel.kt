package com.common.lib.jetpack.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the view models that need the application (file and database work).
 */
open class BaseAndroidViewModel(application: Application) : AndroidViewModel(application)
