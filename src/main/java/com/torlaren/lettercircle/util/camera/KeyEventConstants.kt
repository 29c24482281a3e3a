/*
 * Keys for a key event's action and its extra, private to this file.
 */
package com.torlaren.lettercircle.util.camera

private const val KEY_ACTION = "key_event_action"
private const val KEY_EXTRA = "key_event_extra"
