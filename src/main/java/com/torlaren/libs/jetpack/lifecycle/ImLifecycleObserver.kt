/*
 * Lifecycle observer that overrides no callbacks, so every event uses DefaultLifecycleObserver's
 * empty default methods.
 */
package com.torlaren.libs.jetpack.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

class ImLifecycleObserver : DefaultLifecycleObserver
