/*
 * Shared string keys for putting and reading intent extras, so that senders and receivers use the
 * same spellings.
 */
package com.torlaren.base.constant

object IntentKeys {
    const val DATA = "data"
    const val FLAG = "falg"
    const val NUMBER = "number"
    const val URL = "url"
    const val POSITION = "postion"
    const val TARGET_ID = "targetid"
    const val ID = "id"
    const val TYPE = "type"
    const val LIST = "list"
}
