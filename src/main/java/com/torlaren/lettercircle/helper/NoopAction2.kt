/*
 * Empty () -> Unit object, usable wherever a parameterless Unit callback is required.
 */
package com.torlaren.lettercircle.helper

object NoopAction2 : () -> Unit {
  override fun invoke() {
  }
}
