package com.common.lib.kit.view.ex

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

/**
 * Shows the password in plain text when visible is true, as dots otherwise; the cursor stays at the end.
 */
fun EditText.editChangePasswordState(visible: Boolean) {
    transformationMethod = if (visible) HideReturnsTransformationMethod.getInstance()
    else PasswordTransformationMethod.getInstance()
    setSelection(text?.length ?: 0)
}
