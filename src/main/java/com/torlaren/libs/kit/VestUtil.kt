/*
 * A singleton, built lazily through the nested Helper object and read via the companion's instance
 * property, that shows or hides a voice floating button by AppConfig.isVoiceFeatureEnabled() and,
 * while that flag is on, slides it sideways on scroll.
 */
package com.torlaren.libs.kit

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.torlaren.lettercircle.config.AppConfig

class VestUtil {
    private constructor() {}

    private object Helper {
        val instance = VestUtil()
    }

    fun hideVoiceFloatButton(view: FloatingActionButton) {
        if (!AppConfig.isVoiceFeatureEnabled()) {
            view.hide()
        } else {
            view.show()
        }
    }

    fun hideVoiceFloatButtonbyScroll(view: FloatingActionButton, isScroll: Boolean) {
        try {
            // When the feature is off, nothing moves here; hideVoiceFloatButton is what keeps the
            // button hidden in that case.
            if (AppConfig.isVoiceFeatureEnabled()) {
                if (isScroll) {
                    view.animate().translationX(view.width.toFloat() + view.right)
                } else {
                    view.animate().translationX(0f)
                }
            }
        } catch (ignore: Exception) {
        }
    }

    companion object {
        val instance: VestUtil
            get() = Helper.instance
    }
}
