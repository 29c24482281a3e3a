package com.common.lib.jetpack.livedata

/**
 * App-wide channels by name: every call with the same key gives the same ResponseLiveData.
 */
object LiveDataBus {

    private val channels = HashMap<String, ResponseLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String): ResponseLiveData<T> =
        channels.getOrPut(key) { ResponseLiveData<T>() } as ResponseLiveData<T>
}
