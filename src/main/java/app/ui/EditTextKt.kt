/*
 * EditText extension helpers for reading text, checking emptiness and validating phone numbers.
 */
package app.ui

import android.text.TextUtils
import android.widget.EditText

fun EditText.isEmpty(func:() -> Unit) { if (this.isEmpty()) { func.invoke() } }
fun EditText.isEmpty() = this.value.isNullOrEmpty()
fun EditText.isNotEmpty() = !this.value.isNullOrEmpty()
val EditText.value: String get() = text.toString()
val EditText.valueTrim: String get() = value.trim()
fun EditText.checkPhone(): Boolean {
    val phone = valueTrim
    // 以1开头的11位数字
    val regex = Regex("[1]\\d{10}")
    // matches needs the whole trimmed text to fit the pattern, so 12345678901 passes but a
    // 12-digit string fails.
    return if (TextUtils.isEmpty(phone)) false else regex.matches(phone)
}
