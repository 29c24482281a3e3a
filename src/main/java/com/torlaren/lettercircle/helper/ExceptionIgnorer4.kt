/*
 * Function object taking an Exception and returning Unit, with no side effects.
 */
package com.torlaren.lettercircle.helper

object ExceptionIgnorer4 : (Exception) -> Unit {
  override fun invoke(throwable: Exception) {
  }
}
