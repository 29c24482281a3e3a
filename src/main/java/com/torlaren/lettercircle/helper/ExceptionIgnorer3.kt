/*
 * Stateless (Exception) -> Unit singleton; calling it ignores the given exception entirely.
 */
package com.torlaren.lettercircle.helper

object ExceptionIgnorer3 : (Exception) -> Unit {
  override fun invoke(throwable: Exception) {
  }
}
