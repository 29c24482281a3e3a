/*
 * Static helpers that wrap Glide for showing images. Each builds a request from the target's own
 * context or a given one, loads the data, applies options and delivers the result into an
 * ImageView. The background overload uses ViewBackgroundTarget instead. The variants differ in
 * transformation (circle crop, blur, rounded corners through RoundedCornersTransform), in
 * placeholder and error drawables, and in whether animation is turned off.
 */
package com.torlaren.libs.kit.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.oblelia.store.R

class ImageUtil {

    companion object {
        /**
         * 普通
         */
        fun displayImage(
            data: Any?,
            target: ImageView,
            options: ImageLoadOptions
        ) {
            val glide: RequestManager = Glide.with(target.context)

            val builder: RequestBuilder<Drawable>  = glide.load(data)

            // Circle crop is added only when circle is set. A placeholder is added only when
            // loadingResId isn't UNSET, so the shared default from getOrCreate adds neither.
            if (options.circle) builder.apply(RequestOptions.circleCropTransform())

            if (options.loadingResId != ImageLoadOptions.UNSET) builder.apply(RequestOptions().placeholder(options.loadingResId))

            builder.into(target)
        }

        fun displayBlurImage(data: Any?, target: ImageView) {
            // Radius 20 and sampling 2 mean the image is halved in each dimension before blurring,
            // e.g. 800x600 is blurred at 400x300.
            Glide.with(target.context).load(data)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(20,2)))
                .into(target)
        }

        fun displayImageNoCrop(data: Any?, target: ImageView) {
            Glide.with(target.context).load(data).apply(RequestOptions().dontTransform().dontAnimate()).into(target)
        }

        fun displayImageCrossFade(data: Any?, target: ImageView) {
            // Cross-fades from the current drawable to the loaded one over 300 ms.
            val drawableCrossFadeFactory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
            Glide.with(target.context).load(data).transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(target)
        }

        fun displayImage(data: Any?, target: ImageView) {
            Glide.with(target.context).load(data).apply(RequestOptions().dontAnimate()).into(target)
        }

        /**
         * 显示背景图片
         */
        fun displayImage(context: Context,data: Any?, target: View) {
            // The result becomes the view's background rather than ImageView content, so any View
            // works as the target.
            Glide.with(context).load(data).into(ViewBackgroundTarget(target))
        }

        /**
         * 添加占位图
         */
        fun displayImage(
            context:Context,
            data: Any?,
            target: ImageView,
            defaultpic: Drawable?
        ) {
            // The same drawable serves as placeholder and error image, and dontAnimate stops
            // Glide's transition.
            Glide.with(context).load(data)
                .apply(RequestOptions().placeholder(defaultpic).error(defaultpic).dontAnimate())
                .into(target)
        }

        fun displayImage(
            context:Context,
            data: Any?,
            target: ImageView,
            defaultpic: Int
        ) {
            // Same as the overload above, but the placeholder and error image are given by
            // resource id.
            Glide.with(context).load(data)
                .apply(RequestOptions().placeholder(defaultpic).error(defaultpic).dontAnimate())
                .into(target)
        }

        /**
         * 圆角图片
         */
        fun displayRoundImage(data: Any?, target: ImageView, round: Int) {
            // default_img is both the placeholder and the error image; round goes to
            // RoundedCornersTransform along with the context.
            val options = RequestOptions
                .bitmapTransform(RoundedCornersTransform(target.context, round))
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
            // This overload turns animation off; the four-argument overload below does not.
            Glide.with(target.context).load(data).apply(options.dontAnimate()).into(target)
        }

        /**
         * 圆角图片，带占位符
         */
        fun displayRoundImage(
            data: Any?,
            target: ImageView,
            round: Int,
            placeHolder: Drawable? = null
        ) {
            // A call with just data, target and round resolves to the three-argument overload,
            // since Kotlin prefers a candidate that needs no default values. A null placeHolder
            // falls back to default_img for both the placeholder and the error image.
            val options = RequestOptions
                .bitmapTransform(RoundedCornersTransform(target.context, round))
                .placeholder(placeHolder ?: target.resources.getDrawable(R.drawable.default_img))
                .error(placeHolder ?: target.resources.getDrawable(R.drawable.default_img))
            Glide.with(target.context).load(data).apply(options).into(target)
        }
    }
}
