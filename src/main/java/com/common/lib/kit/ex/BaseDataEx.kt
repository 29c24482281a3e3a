package com.common.lib.kit.ex

/**
 * Skips func on null; works for any type, not only strings.
 */
fun <T> T?.isNotNull(func: (T) -> Unit) {
    if (this != null) {
        func(this)
    }
}

// Runs func only when the string is neither null nor empty
fun String?.isEmptyOrNull(func: (String) -> Unit) {
    if (!this.isNullOrEmpty()) {
        func(this)
    }
}
