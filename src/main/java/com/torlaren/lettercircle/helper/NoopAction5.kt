/*
 * Singleton () -> Unit implementation that performs no work when invoked.
 */
package com.torlaren.lettercircle.helper

object NoopAction5 : () -> Unit {
  override fun invoke() {
  }
}
