/*
 * A DialogFragment with no behavior beyond the default one.
 */
package com.torlaren.lettercircle.ui.dialog

import androidx.fragment.app.DialogFragment

class PickerDialog : DialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
