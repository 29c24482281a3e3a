/*
 * Lets Kotlin code pass message straight to ToastHelper.showShortToast.
 */
package com.torlaren.base.helper.toast

import com.torlaren.base.helper.ToastHelper

fun toastShortMessage(message: String) = ToastHelper.showShortToast(message)
