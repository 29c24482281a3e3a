/*
 * Stateless nullable-value consumer; the value passed to invoke is discarded unread.
 */
package com.torlaren.lettercircle.helper

object NoopConsumer3 : (Any?) -> Unit {
  override fun invoke(value: Any?) {
  }
}
