package com.torlaren.lettercircle.ui.viewmodels.request

import app.ui.RepositoryProvider
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.torlaren.lettercircle.helper.request
import com.torlaren.lettercircle.model.BaseConfig

/**
 * The view model every BaseXFragment holds for its page; its requests report through the fragment.
 */
class ConfigViewModel : BaseViewModel() {

    /** Fetches the app settings (appsetting/config) and keeps them as BaseConfig for the screens that read it. */
    fun requestConfig(targetId: String? = null) {
        request({ RepositoryProvider.repository.getAppConfig() }, { BaseConfig.writeToCache(it) })
    }
}
