package com.common.lib.jetpack.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * An event channel: an observer gets only the values set after it started observing, not the last one
 * sent before (a bus channel lives as long as the app, so an old event must not reach a new screen).
 */
class ResponseLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, EventObserver(observer, version))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(EventObserver(observer, version))
    }

    override fun removeObserver(observer: Observer<in T>) {
        if (observer is ResponseLiveData<*>.EventObserver) {
            super.removeObserver(observer)
        } else {
            super.removeObserver(EventObserver(observer, 0))
        }
    }

    private inner class EventObserver(val observer: Observer<in T>, val since: Int) : Observer<T> {
        override fun onChanged(value: T) {
            if (version > since) observer.onChanged(value)
        }

        override fun equals(other: Any?) = other is ResponseLiveData<*>.EventObserver && other.observer == observer

        override fun hashCode() = observer.hashCode()
    }
}
