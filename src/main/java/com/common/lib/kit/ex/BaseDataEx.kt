package com.common.lib.kit.ex

/**
 * Skips func on null; works for any type, not only strings.
 */
fun <T> isNotNull(string: T?, func: (T) -> Unit) {
    if (string != null) {
        func(string)
    }
}

// Runs func only when the string is neither null nor empty
fun isEmptyOrNull(string: String?, func: (String) -> Unit) {
    if (!string.isNullOrEmpty()) {
        func(string!!)
    }
}
