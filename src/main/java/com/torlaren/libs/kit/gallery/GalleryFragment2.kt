/*
 * Shows one image full-screen. newInstance stores the URL in the arguments under argUrlKey, and
 * initView reads it back after onCreateView inflates the layout. initView then wires the PhotoView
 * so that any tap finishes the host activity. It adds a one-shot pre-draw listener that starts the
 * activity's postponed enter transition, and finally loads the URL into the view with Glide.
 */
package com.torlaren.libs.kit.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.common.lib.kit.util.StatusBarUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.oblelia.store.R
import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * 图片详情页Fragment
 */
class GalleryFragment2 : Fragment() {

    private var url: String = ""
    private var photoView: PhotoView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_gallery, container, false).also {
            initView(it)
        }
    }

    private fun initView(view: View) {
        arguments?.let {
            // A missing bundle or key leaves url as the empty string.
            url = it.getString(argUrlKey) ?: ""
        }

        photoView = view.findViewById(R.id.subscalimg)
        // One object implements both tap interfaces, so tapping either the photo or the empty area
        // around it closes the activity.
        photoView?.setOnPhotoTapListener(object : PhotoViewAttacher.OnPhotoTapListener, PhotoViewAttacher.OnViewTapListener {
                    override fun onPhotoTap(view: View, x: Float, y: Float) {
                        activity?.finish()
                    }

                    override fun onViewTap(view: View, x: Float, y: Float) {
                        activity?.finish()
                    }
                }.also { photoView?.setOnViewTapListener(it) })

        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // 首次绘制前恢复被推迟的转场动画，然后移除监听
                activity?.supportStartPostponedEnterTransition()
                // Removing the listener makes it run once, so the transition is started only on
                // the first frame.
                photoView?.viewTreeObserver?.removeOnPreDrawListener(this)
                // Returning true lets this frame draw.
                return true
            }
        })

        // 使用Glide加载图片
        val options = RequestOptions().override(StatusBarUtil.getScreenWidth(context), 1334)
        // The !! requires the fragment to be attached, and Glide is then tied to the host
        // activity's lifecycle.
        activity!!.apply {
            Glide.with(this).load(url).apply(options).let {
                it.into(photoView!!)
            }
        }
    }

    companion object {
        /**
         * newInstance writes under this key and initView reads from it.
         */
        val argUrlKey = "imagurl"

        fun newInstance(url: String): Fragment = GalleryFragment2().apply {
            arguments = Bundle().apply {
                putString(argUrlKey, url)
            }
        }
    }
}
