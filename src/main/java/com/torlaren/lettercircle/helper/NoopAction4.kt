/*
 * Parameterless function object with an empty body, returning Unit on every call.
 */
package com.torlaren.lettercircle.helper

object NoopAction4 : () -> Unit {
  override fun invoke() {
  }
}
