package com.torlaren.libs.kit.picker

/**
 * Distinct request codes for the picker screens.
 */
const val PICK_CITY = 0x111
const val PICK_GREET = 0x112
const val PICK_ONLINE = 0x113
