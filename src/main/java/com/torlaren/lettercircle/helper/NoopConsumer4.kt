/*
 * Function object taking any nullable value and returning Unit with no effect.
 */
package com.torlaren.lettercircle.helper

object NoopConsumer4 : (Any?) -> Unit {
  override fun invoke(value: Any?) {
  }
}
