/*
 * Resolves the layout id from the `LayoutTitle` annotation on the concrete subclass, giving 0 when
 * the annotation is absent. It also exposes a `ConfigViewModel` that is created lazily on first
 * access.
 */
package com.torlaren.libs.base

import androidx.fragment.app.createViewModelLazy
import com.common.lib.base.ui.BaseFragment
import app.annotations.LayoutTitle
import com.torlaren.lettercircle.ui.viewmodels.request.ConfigViewModel

abstract class BaseXFragment : BaseFragment() {

    private var pageConfig: LayoutTitle? = null

    private fun loadPageConfig() {
        pageConfig = javaClass.getAnnotation(LayoutTitle::class.java)
    }

    /**
     * Scoped to this fragment's own `viewModelStore`, so each fragment instance gets its own
     * `ConfigViewModel`.
     */
    private val mConfigViewModelLazy: Lazy<ConfigViewModel> = createViewModelLazy(
        ConfigViewModel::class,
        { viewModelStore }
    )

    override fun getLayoutId(): Int {
        // The annotation is read again on every call.
        loadPageConfig()
        return pageConfig?.layoutId ?: 0
    }

    fun getMConfigViewModel(): ConfigViewModel {
        return mConfigViewModelLazy.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
