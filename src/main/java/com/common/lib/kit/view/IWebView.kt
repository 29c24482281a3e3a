/*
 * On API 21 and 22 only, returns a context built from an empty Configuration; on other levels the
 * given context comes back unchanged, and null stays null.
 */
package com.common.lib.kit.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build

fun getFixedContext(context: Context?): Context? {
    return if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT && Build.VERSION_CODES.LOLLIPOP_MR1 >= Build.VERSION.SDK_INT) {
        context?.createConfigurationContext(Configuration())
    } else context
}
