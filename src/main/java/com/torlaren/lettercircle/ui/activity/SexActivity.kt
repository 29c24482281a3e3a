/*
 * Asks the user to pick a sex, marks the chosen image as selected, and passes the choice on to
 * PhoneLoginActivity in a bundle.
 */
package com.torlaren.lettercircle.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseViewActivity

class SexActivity : BaseViewActivity(), View.OnClickListener {

    public companion object{
        /**
         * Bundle key under which onClick stores the choice.
         */
        var sexKey = "sex";
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sex
    }

    override fun initData() {

    }

    override fun prepareData(bundle: Bundle?) {
        setToolbarTitle("填写资料")
    }

    override fun initLinester() {
        findViewById<ImageView>(R.id.sex_man).setOnClickListener(this)
        findViewById<ImageView>(R.id.sex_woman).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val bl = Bundle()
        if(v == findViewById<ImageView>(R.id.sex_man)){
            findViewById<ImageView>(R.id.sex_man).setSelected(true)
            findViewById<ImageView>(R.id.sex_woman).setSelected(false)
            // 1 is stored for the man image and 2 for the woman image.
            bl.putInt(sexKey, 1)

        }else if(v == findViewById<ImageView>(R.id.sex_woman)){
            bl.putInt(sexKey, 2)
            findViewById<ImageView>(R.id.sex_man).setSelected(false)
            findViewById<ImageView>(R.id.sex_woman).setSelected(true)

        }
        // Opens the next page on each tap; only the two images get this listener here, so the
        // bundle holds one of the two values.
        openActivity(PhoneLoginActivity::class.java,bl)
    }
}
