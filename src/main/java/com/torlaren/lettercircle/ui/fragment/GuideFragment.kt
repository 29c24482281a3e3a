/*
 * Shows one full-page image: newInstance stores its resource id in the arguments under "data", and
 * initData reads the id back and draws the image into img_bg.
 */
package com.torlaren.lettercircle.ui.fragment

import android.os.Bundle
import app.annotations.LayoutTitle
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseXFragment
import com.torlaren.libs.kit.glide.ImageUtil
import kotlinx.android.synthetic.main.fragment_guide.*

@LayoutTitle(layoutId = R.layout.fragment_guide)
class GuideFragment : BaseXFragment() {

    companion object GuideFragmentFactory {
        fun newInstance(res: Int): GuideFragment {
            val args = Bundle()
            args.putInt("data", res)
            val fragment = GuideFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        val data = arguments?.getInt("data", 0)
        // An id of 0, which getInt returns when "data" is absent, skips loading, and img_bg keeps
        // its layout content.
        if (data != 0) {
            ImageUtil.displayImageNoCrop(data, img_bg)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
