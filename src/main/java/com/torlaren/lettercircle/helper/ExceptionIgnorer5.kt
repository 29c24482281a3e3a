/*
 * Singleton Exception consumer whose invoke does nothing, leaving the exception unhandled here.
 */
package com.torlaren.lettercircle.helper

object ExceptionIgnorer5 : (Exception) -> Unit {
  override fun invoke(throwable: Exception) {
  }
}
