package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.jetpack.viewmodel.BaseViewModel

/**
 * The view model every BaseXFragment holds for its page; its requests report through the fragment.
 */
class ConfigViewModel : BaseViewModel()
