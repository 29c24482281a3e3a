/*
 * Fetches the tab configuration from the repository through the shared request helper and turns
 * the outcome into two callbacks: suc on success, and error for both the error and other outcomes,
 * so callers only ever see success or failure.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.torlaren.lettercircle.helper.request
import app.ui.RepositoryProvider

class AppViewConfigViewModel : BaseViewModel() {
    fun appViewConfig(suc : () -> Unit = {},error: () -> Unit) {
        request(
            request = {
                RepositoryProvider.getRepository().getTabConfig()
            }, suc ={
                suc()
            }, error = {
                error()
            }, other = {
                error()
            }
        )
    }

}
