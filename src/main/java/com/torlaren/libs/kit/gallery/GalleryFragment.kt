/*
 * Builds one gallery page showing a single image whose URL arrives through the fragment arguments
 * set by newInstance(). onCreateView inflates the layout and initView wires the PhotoView. Tapping
 * the image finishes the host activity through its return transition. Just before the page first
 * draws, it resumes the host's postponed enter transition. getSharedElement() exposes the image
 * view for shared-element transitions.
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

class GalleryFragment : Fragment() {

    private var url: String = ""
    private var imageView: PhotoView? = null


    /**
     * Valid only after onCreateView has run. Before that imageView is null and `!!` throws.
     */
    fun getSharedElement(): View {

        return imageView!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_gallery,container,false)
        initView(view)

        return view
    }

    private fun initView(view : View) {
        // Without arguments the URL stays empty.
        if (arguments != null) {
            url = (arguments!!.getString(urlKey) ?: "")
        }

        imageView = view.findViewById(R.id.subscalimg)
        // One listener object also serves as the view-tap listener, so taps inside or outside the
        // photo both close the host activity.
        imageView?.setOnPhotoTapListener(object : PhotoViewAttacher.OnPhotoTapListener, PhotoViewAttacher.OnViewTapListener {
            override fun onPhotoTap(view: View, v: Float, v1: Float) {
                activity?.supportFinishAfterTransition()
            }

            override fun onViewTap(view: View, x: Float, y: Float) {
                activity?.supportFinishAfterTransition()
            }

        }.also { imageView?.setOnViewTapListener(it) })

        // Runs once before the first draw, resumes the host's postponed transition, then
        // unregisters itself. Returning true lets that draw proceed.
        view.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                activity?.supportStartPostponedEnterTransition()
                imageView?.viewTreeObserver?.removeOnPreDrawListener(this)
                return true
            }
        })

        // Limits the decoded size to the screen width by 1334 pixels.
        val options = RequestOptions()
            .override(
                StatusBarUtil.getScreenWidth(context),
                1334
            )
        val requestOptions = options as RequestOptions

        // Requires the fragment to be attached, since `activity!!` throws otherwise. Glide ties
        // the request to that activity's lifecycle.
        Glide.with(activity!!)
            .load(url)
            .apply(requestOptions)
            .into(imageView!!)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val urlKey = "imagurl"
        /**
         * Stores the URL under urlKey, which initView reads back from the arguments.
         */
        fun newInstance(url: String): Fragment {
            val fragment = GalleryFragment()
            val bundle = Bundle()
            bundle.putString(urlKey, url)
            fragment.arguments = bundle
            return fragment
        }
    }
}
