/*
 * Shows the outcome of a face check. openPage starts this screen, finishes the caller, and passes
 * a pass flag under "falg" and a tip under "data". initData reads both back, picks the success or
 * failure image, headline and button text, and shows the tip. The main button goes to MainActivity
 * and closes this page, while toolbar back only closes it.
 */
package com.torlaren.lettercircle.ui.activity

import androidx.fragment.app.FragmentActivity
import app.annotations.LayoutTitle
import com.common.lib.kit.page.openPageAndFinish
import com.common.lib.kit.util.StatusBarUtil
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseViewXActivity
import kotlinx.android.synthetic.main.activity_face_auth_result.*

@LayoutTitle(layoutId = R.layout.activity_face_auth_result)
class FaceAuthResultActivity : BaseViewXActivity() {

    override fun initData() {
        // A missing "falg" extra defaults to false, so the failure layout is shown. This key must
        // match the one written in openPage.
        val flag = intent.getBooleanExtra("falg", false)
        val data = intent.getStringExtra("data")
        StatusBarUtil.addHeightAndPadding(this, toolbar_back)
        if (flag) {
            img_result.setImageResource(R.drawable.img_auth_result_suc)
            tv_result.text = "提交通过"
            tv_tip.text = data
            btn_auth.text = "好的"
        } else {
            img_result.setImageResource(R.drawable.img_auth_result_fail)
            tv_result.text = "验证不通过"
            tv_tip.text = data
            btn_auth.text = "确定"
        }
        toolbar_back.setOnClickListener {
            finish()
        }
        btn_auth.setOnClickListener {
            // Opens MainActivity and finishes this page, so back navigation does not return to the
            // result.
            openPageAndFinish(MainActivity::class.java)
        }
    }

    override fun initViewModels() {
        super.initViewModels()
    }


    companion object {

        private var tag = FaceAuthResultActivity::class.java.simpleName

        /**
         * The caller is finished as this page opens. A pass flag of true selects the success
         * layout, and tip becomes the text under the headline.
         */
        fun openPage(context: FragmentActivity, flag: Boolean, tip: String) {
            context.openPageAndFinish(FaceAuthResultActivity::class.java) {
                putExtra("falg", flag)
                putExtra("data", tip)
            }
        }

    }
}
