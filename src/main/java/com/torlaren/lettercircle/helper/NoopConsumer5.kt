/*
 * Singleton Any? callback with an empty body, so every argument is dropped.
 */
package com.torlaren.lettercircle.helper

object NoopConsumer5 : (Any?) -> Unit {
  override fun invoke(value: Any?) {
  }
}
