package com.torlaren.libs.kit

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/**
 * Makes a proxy of target that implements all of target's interfaces and hands every call on to
 * it, so callers hold the interface rather than the class behind it.
 */
class ProxyFactory(private val target: Any) {

    fun create(): Any {
        val type = target.javaClass
        return Proxy.newProxyInstance(type.classLoader, type.interfaces) { _, method, args ->
            try {
                method.invoke(target, *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
    }
}
