/*
 * (Any?) -> Unit object whose invoke ignores its nullable argument entirely.
 */
package com.torlaren.lettercircle.helper

object NoopConsumer2 : (Any?) -> Unit {
  override fun invoke(value: Any?) {
  }
}
