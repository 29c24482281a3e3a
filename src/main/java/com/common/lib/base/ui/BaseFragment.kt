package com.common.lib.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the tab pages: the layout comes from getLayoutId; once the view exists the view models are
 * observed (initViewModels) and the views set up (initData). onLoadData runs the first time the page
 * is shown.
 */
abstract class BaseFragment : Fragment() {

    private var loaded = false

    abstract fun getLayoutId(): Int

    abstract fun initData()

    open fun initViewModels() {}

    open fun onLoadData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModels()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLoadData()
        }
    }
}
