/*
 * Result callback that accepts any value and discards it, doing nothing.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

object IgnoreResultCallback : (Any) -> Unit {
    override fun invoke(result: Any) {

    }
}
