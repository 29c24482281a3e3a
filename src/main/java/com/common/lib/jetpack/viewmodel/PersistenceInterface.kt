/*
 * Contract for locally persisting one value of type V, editable in place through a receiver
 * lambda.
 */
package com.common.lib.jetpack.viewmodel

/**
 *  本地数据存取规范
 */
interface PersistenceInterface<V> {
    fun clear()
    fun update(func: V.() -> Unit)
    fun insert(value : V)
    fun query(): V
}
