/*
 * Callable string sink: invoking it with any value does nothing.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

private object NoOpStringCallback {
    operator fun invoke(value: String) = Unit
}
