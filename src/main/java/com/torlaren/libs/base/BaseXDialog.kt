/*
 * A DialogFragment whose one override only calls its superclass, so it adds no behavior.
 */
package com.torlaren.libs.base

import androidx.fragment.app.DialogFragment

class BaseXDialog : DialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
