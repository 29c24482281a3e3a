/*
 * No-argument callback object; invoking it has no effect and keeps no state.
 */
package com.torlaren.lettercircle.helper

object NoopAction6 : () -> Unit {
  override fun invoke() {
  }
}
