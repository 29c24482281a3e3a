/*
 * Collects a feedback message, a phone number and at least one photo, uploads the photos, then
 * submits the feedback. Submission has two steps: onClick validates the input and starts
 * uploadPhoto, and uploadPhotoSuc, which runs after the upload succeeds, sends the content, phone
 * and photoUrls through apiRequester. Responses come back through success and are routed by
 * request code either to the feedback result or to the account-recovery check, which updates the
 * cached login account.
 */
package com.torlaren.lettercircle.ui.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.libs.widget.IEditText
import com.torlaren.lettercircle.util.cloud.CosHelper
import kotlinx.android.synthetic.main.activity_suggestion.*

class SuggestionActivity : BaseAddPhotoActivity(),
    View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_suggestion
    }

    // Shows the response flag string, then closes the screen one second later.
    private fun showFeedbackResult(s: String?) {
        showToast(s + "")
        Handler().postDelayed({ finish() }, 1000)
    }

    override fun prepareData(savedInstanceState: Bundle?) {
        setToolbarTitle("认证反馈")
        setTitleClick(
            base_toolbar_right_tv,
            "提交",
            this
        )
        setPhotoList(false)
    }

    override fun initLinester() {
        feedback_content.setChangedListener(object : IEditText.OnChangedListener {
            override fun onChanged(
                content: String,
                position: Int
            ) {
                // Shows the characters left out of 300; for example, 120 typed characters show
                // 180/300.
                feedback_number.text = "${300 - content.length}/300"
            }
        })
    }

    /**
     * 提交
     */
    override fun onClick(v: View?) {
        // All three are required: blank content, a blank phone number or no selected photo each
        // stop here with a toast and no upload.
        if (feedback_content.getInputResult().isNullOrEmpty() || feedback_phone.getInputResult()
                .isNullOrEmpty() || selectList.isEmpty()
        ) {
            showToast("请完善所有资料，以方便我们处理您的问题")
            return
        }
        uploadPhoto(CosHelper.videoType)
    }

    /**
     * 图片上传成功的回调
     */
    override fun uploadPhotoSuc() {
        apiRequester().submitFeedback(
            feedback_content.inputResult,
            feedback_phone.inputResult,
            photoUrls
        )
    }

    override fun success(
        request: Int,
        response: BaseResponse<Any>?
    ) {
        super.success(request, response)
        if (request == RequestCodes.feedbackCode) {
            showFeedbackResult(response?.getFlagString())
        } else if (request == RequestCodes.accountRecoveryCode) {
            getUserInfoSuc(response)
        }
    }

    private fun getUserInfoSuc(data: BaseResponse<Any>?) {
        // Only a payment-authentication flag of 1 counts as recovered. On success the cached
        // LoginAccountBean gets the same flag, and MainActivity opens after one second.
        val accountBean = data?.data as AccountBean
        if (accountBean.is_pay_authentication_fee == 1) {
            showToast("恢复成功")
            val mLoginAccountBean = LoginAccountBean.getInstance()
            mLoginAccountBean.is_pay_authentication_fee = 1
            LoginAccountBean.writeToCache(mLoginAccountBean)
            Handler().postDelayed({ openActivity(MainActivity::class.java) }, 1000)
        } else {
            showToast("恢复失败,请提交反馈或重新尝试登入")
        }
    }

}
