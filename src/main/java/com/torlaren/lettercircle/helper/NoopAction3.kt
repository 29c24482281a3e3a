/*
 * Stateless singleton action whose invoke body is empty, so calling it changes nothing.
 */
package com.torlaren.lettercircle.helper

object NoopAction3 : () -> Unit {
  override fun invoke() {
  }
}
