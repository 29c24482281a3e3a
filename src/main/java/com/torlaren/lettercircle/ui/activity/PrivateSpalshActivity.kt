/*
 * Shows the user and privacy policy explanation page, whose three buttons each open
 * PrivateWebActivity for the MODE_PERMISSION, MODE_PRIVATE or MODE_SDK page.
 */
package com.torlaren.lettercircle.ui.activity

import android.os.Bundle
import android.widget.TextView
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseViewActivity

class PrivateSpalshActivity : BaseViewActivity() {

    override fun prepareData(savedInstanceState: Bundle?) {
        setToolbarTitle("用户和隐私政策说明")
    }

    /**
     * This layout must contain btn_permission, btn_private and btn_lib, since initData looks them
     * up without null checks.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_private_splash
    }

    override fun initData() {
        // Each button opens PrivateWebActivity with its own page key.
        findViewById<TextView>(R.id.btn_permission).setOnClickListener {
            PrivateWebActivity.Companion.openPage(this, PrivateWebActivity.MODE_PERMISSION)
        }
        findViewById<TextView>(R.id.btn_private).setOnClickListener {
            PrivateWebActivity.Companion.openPage(this, PrivateWebActivity.MODE_PRIVATE)
        }
        findViewById<TextView>(R.id.btn_lib).setOnClickListener {
            PrivateWebActivity.Companion.openPage(this, PrivateWebActivity.MODE_SDK)
        }
    }

}
