/*
 * Singleton consumer accepting any value, including null, and doing nothing with it.
 */
package com.torlaren.lettercircle.helper

object NoopConsumer : (Any?) -> Unit {
  override fun invoke(value: Any?) {
  }
}
