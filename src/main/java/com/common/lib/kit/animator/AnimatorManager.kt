/*
 * Declares a singleton object that currently holds no state or members.
 */
package com.common.lib.kit.animator

object AnimatorManager {





}
