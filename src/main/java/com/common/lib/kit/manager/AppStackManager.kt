package com.common.lib.kit.manager

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The open screens, oldest first, so a logout can close them all or a page can close all the others.
 * Screens enter and leave through AppStackManagerLifecycleObserver.
 */
object AppStackManager {

    private val activities = mutableListOf<Activity>()

    @JvmStatic
    fun add(activity: Activity) {
        activities.add(activity)
    }

    @JvmStatic
    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    @JvmStatic
    fun finishAllActivity() {
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    /** Closes every screen that is not of the class keep. */
    @JvmStatic
    fun finishOtherActivity(keep: Class<*>) {
        activities.filter { it.javaClass != keep }.forEach {
            it.finish()
            activities.remove(it)
        }
    }
}

/**
 * Added to a screen's lifecycle: the screen is in AppStackManager from its creation to its destruction.
 */
class AppStackManagerLifecycleObserver : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        (owner as? Activity)?.let { AppStackManager.add(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        (owner as? Activity)?.let { AppStackManager.remove(it) }
    }
}
