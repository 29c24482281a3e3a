/*
 * Contract for adding and removing values of one type, in two pairs.
 */
package com.torlaren.lettercircle.collection

interface Registry <T> {
    fun register(value: T)
    fun unregister(value: T)
    fun insert(value: T)
    fun remove(value: T)
}
