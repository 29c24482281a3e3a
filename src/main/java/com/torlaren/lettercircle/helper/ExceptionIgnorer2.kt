/*
 * Exception callback object that discards its argument without logging or rethrowing it.
 */
package com.torlaren.lettercircle.helper

object ExceptionIgnorer2 : (Exception) -> Unit {
  override fun invoke(throwable: Exception) {
  }
}
