/*
 * Registry whose four operations all do nothing, so every value passed to it is discarded without
 * effect.
 */
package com.torlaren.lettercircle.collection.impl

import com.torlaren.lettercircle.collection.Registry

/**
 * 空实现注册器（什么也不做）
 */
class NoOpRegistry<T : Any> : Registry<T> {
    override fun insert(value: T) {

    }

    override fun remove(value: T) {

    }

    override fun register(value: T) {

    }

    override fun unregister(value: T) {

    }

}
