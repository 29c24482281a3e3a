/*
 * Consumer of any nullable value; calling invoke neither reads nor stores it.
 */
package com.torlaren.lettercircle.helper

object NoopConsumer6 : (Any?) -> Unit {
  override fun invoke(value: Any?) {
  }
}
