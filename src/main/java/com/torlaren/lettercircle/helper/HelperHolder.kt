/*
 * Declares an empty singleton object with no members or state.
 */
package com.torlaren.lettercircle.helper

object HelperHolder {

}
