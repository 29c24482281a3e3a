package com.common.lib.base.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the library's screens: initView runs once the activity is created.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)
}
