/*
 * Contract for a store of one V value: read, replace, change in place through a block, or clear.
 */
package com.torlaren.libs.jetpack.store

interface MutableStore<V> {

    fun query(): V
    fun insert(value: V)
    fun update(block: (value: V) -> Unit)
    fun clear()

}
