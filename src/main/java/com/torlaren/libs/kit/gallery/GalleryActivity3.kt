/*
 * Shows a single image by URL in a zoomable PhotoView and lets the user confirm or cancel it.
 * Confirming returns the same URL to the caller as an activity result. start() launches the screen
 * for a result, with a shared-element scene transition when asked and supported. onCreate
 * postpones the enter transition, and the Glide listener resumes it once the image load succeeds
 * or fails. Tapping the image or the space around it finishes the screen through the return
 * transition.
 */
package com.torlaren.libs.kit.gallery

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.common.lib.kit.util.StatusBarUtil
import com.oblelia.store.R
import kotlinx.android.synthetic.main.activity_gallery2.*
import uk.co.senab.photoview.PhotoViewAttacher

class GalleryActivity3 : AppCompatActivity() {

    /**
     * Filled from the Intent in onCreate before initView loads it. It is also the value handed
     * back on confirm.
     */
    private var url: String = ""

    /**
     * Hides the navigation bar. IMMERSIVE_STICKY lets a swipe reveal it only briefly before it
     * hides again.
     */
    fun hideBottomBar() {
        var resultParams = window.attributes
        resultParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.attributes = resultParams
    }

    fun initView() {
        // One object implements both tap listeners, and `also` registers it as the view-tap
        // listener as well. A tap on the photo or on the empty area around it therefore closes the
        // screen.
        subscalimg.setOnPhotoTapListener(object : PhotoViewAttacher.OnPhotoTapListener, PhotoViewAttacher.OnViewTapListener {
            override fun onPhotoTap(view: View, v: Float, v1: Float) {
                supportFinishAfterTransition()
            }

            override fun onViewTap(view: View, x: Float, y: Float) {
                supportFinishAfterTransition()
            }

        }.also { subscalimg.setOnViewTapListener(it) })

        btn_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }

        })
        // Puts the URL under urlKey with RESULT_OK. Callers can get that key from getResultKey().
        btn_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                val returnIntent = Intent()
                returnIntent.putExtra(GalleryActivity3.urlKey, url)
                setResult(RESULT_OK, returnIntent)
                finish()

            }

        })

        // Glide sizes the decoded image to at most the screen width by 1334 pixels.
        val options =
            RequestOptions().override(StatusBarUtil.getScreenWidth(this), 1334)
        val requestOptions = options as RequestOptions
        Glide.with(this)
            .load(url)
            .apply(requestOptions)
            .listener(object : RequestListener<Drawable> {
                // Both outcomes resume the postponed enter transition, because the transition
                // would stay paused if a failed load skipped this. Returning false lets Glide go
                // on to set the image or the failure result on the target.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    supportStartPostponedEnterTransition()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    supportStartPostponedEnterTransition()
                    return false
                }

            }).into(subscalimg)
    }

    /**
     * 绑定事件
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Content transitions must be requested before setContentView. The transition is postponed
        // right after super.onCreate so the shared image does not animate in before Glide delivers
        // it.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        super.onCreate(savedInstanceState)
        supportPostponeEnterTransition()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        hideBottomBar()

        StatusBarUtil.immersiveStatusBar(window)
        setContentView(R.layout.activity_gallery2)


        // The URL travels under dataListKey, the key start() writes. A missing extra leaves it
        // empty.
        url = intent.getStringExtra(GalleryActivity3.dataListKey) ?: ""
        StatusBarUtil.addHeightAndPadding(
            this,
            toolbar_title
        )
        initView()
    }


    companion object {

        val dataListKey = "data_list"
        val urlKey = "url"
        /**
         * Key under which the confirmed URL is returned in the result Intent.
         */
        fun getResultKey() = urlKey
        val defaultPosition = -1 * 4

        /**
         * Always uses request code 1. The clicked view is paired with the transition name from
         * R.string.transition_image so it animates into the matching view here.
         */
        fun start(mContent: Activity, url: String, mView: View, anim: Boolean) {

            val intent = Intent(mContent, GalleryActivity3::class.java)
            intent.putExtra(dataListKey, url)
            // Scene transitions are used only from API 22 and only when anim is true. Otherwise
            // the screen opens without the shared-element animation.
            if (Build.VERSION.SDK_INT >= 22 && anim) {

                val mOptions = ActivityOptions.makeSceneTransitionAnimation(
                    mContent, Pair(
                        mView, mView.resources.getString(R.string.transition_image)
                    )
                )

                mContent.startActivityForResult(
                    intent,
                    1,
                    mOptions.toBundle()
                )

            } else {
                mContent.startActivityForResult(
                    intent,
                    1
                )

            }


        }
    }


}
