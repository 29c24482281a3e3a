/*
 * Lets the user pick one of three chat-target options and save it. The choice lives in state,
 * first set from AccountBean's chat_target in initData. Tapping one of the three rows calls
 * setState, which records the value and shows only the matching check image. Tapping the toolbar
 * save text sends state through setChatTarget, and success shows a toast and closes the page once
 * the reply carries that request's code.
 */
package com.torlaren.lettercircle.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.libs.base.BaseViewActivity

class PrivacyActivity : BaseViewActivity(), View.OnClickListener {

    /**
     * Default 1 holds until initData replaces it with the stored account value; this value, not
     * the images, is what save sends.
     */
    private var state = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }

    override fun prepareData(savedInstanceState: Bundle?) {
        setToolbarTitle("隐私设置")
        findViewById<TextView>(R.id.base_toolbar_right_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.base_toolbar_right_tv).setText("保存")
        findViewById<TextView>(R.id.base_toolbar_right_tv).setVisibility(View.VISIBLE)
    }

    override fun initLinester() {
        super.initLinester()
        findViewById<RelativeLayout>(R.id.privacy_rl1).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.privacy_rl2).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.privacy_rl3).setOnClickListener(this)
        findViewById<TextView>(R.id.base_toolbar_right_tv).setOnClickListener(this)
    }

    override fun initData() {
        setState(AccountBean.getInstance().chat_target)
    }

    /**
     * Matches the clicked view by reference against each looked-up view; a click from any other
     * view does nothing.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<RelativeLayout>(R.id.privacy_rl1)) {
            setState(1)
        } else if (v == findViewById<RelativeLayout>(R.id.privacy_rl2)) {
            setState(2)
        } else if (v == findViewById<RelativeLayout>(R.id.privacy_rl3)) {
            setState(3)
        } else if (v == findViewById<TextView>(R.id.base_toolbar_right_tv)) {
            request().setChatTarget(state)
        }
    }

    private fun setState(state: Int) {
        this.state = state
        // Values outside 1 to 3 are still stored in state but change no image, leaving the
        // layout's visibility as it was.
        when (state) {
            1 -> {
                findViewById<ImageView>(R.id.privacy_img1).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.privacy_img2).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.privacy_img3).setVisibility(View.GONE)
            }
            2 -> {
                findViewById<ImageView>(R.id.privacy_img1).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.privacy_img2).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.privacy_img3).setVisibility(View.GONE)
            }
            3 -> {
                findViewById<ImageView>(R.id.privacy_img1).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.privacy_img2).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.privacy_img3).setVisibility(View.VISIBLE)
            }
        }
    }

    override fun success(
        requestCode: Int,
        response: BaseResponse<Any>?
    ) {
        super.success(requestCode, response)
        // Other request codes pass through to the base handling only, so the page stays open.
        if (requestCode == RequestCodes.setChatTargetCode()) {
            showToast("设置成功")
            closePage()
        }
    }

}
