package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.jetpack.viewmodel.BaseViewModel

/**
 * The request view model of the person detail screen, which binds its outcomes.
 */
class PersonDetailRequestViewModel : BaseViewModel()
