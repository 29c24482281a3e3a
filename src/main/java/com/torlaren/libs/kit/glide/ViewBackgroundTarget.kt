/*
 * Glide target that sets the loaded drawable as the given view's background; ImageUtil's
 * background overload uses it.
 */
package com.torlaren.libs.kit.glide

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ViewBackgroundTarget(private val view: View) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }
}
