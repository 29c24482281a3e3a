/*
 * Singleton no-argument function that returns Unit immediately when invoked.
 */
package com.torlaren.lettercircle.helper

object NoopAction : () -> Unit {
  override fun invoke() {
  }
}
