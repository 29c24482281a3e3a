package com.torlaren.lettercircle.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.shadows.ShadowLooper

/**
 * Runs [action] and then the main looper until [liveData] gets its next value (the view models post from their
 * io coroutines, or set it when a request to the backend stand-in has come back), and returns that value.
 */
fun <T> nextValue(liveData: LiveData<T>, timeoutMs: Long = 30_000, action: () -> Unit): T? {
    var registering = true
    var received = false
    var value: T? = null
    // a value handed over while registering is the one held from before
    val observer = Observer<T> { if (!registering) { received = true; value = it } }
    liveData.observeForever(observer)
    registering = false
    action()
    val end = System.currentTimeMillis() + timeoutMs
    while (!received && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        if (!received) Thread.sleep(5)
    }
    liveData.removeObserver(observer)
    check(received) { "no value within $timeoutMs ms" }
    return value
}
