/*
 * Singleton Exception handler whose invoke body is empty, so exceptions passed in are dropped.
 */
package com.torlaren.lettercircle.helper

object ExceptionIgnorer : (Exception) -> Unit {
  override fun invoke(throwable: Exception) {
  }
}
