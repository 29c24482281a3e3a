/*
 * Collects feedback text, a contact phone number and optional photos, then submits them. Tapping
 * the toolbar's right-hand text starts the photo upload. The feedback request is sent from
 * uploadPhotoSuc along with the resulting photoUrls. Its reply arrives in success, where the
 * feedbackCode reply shows the result and closes the screen.
 */
package com.torlaren.lettercircle.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.lettercircle.util.cloud.CosHelper
import com.torlaren.libs.widget.IEditText

class LoginFeedbackActivity : BaseAddPhotoActivity(), View.OnClickListener {

    override fun prepareData(savedInstanceState: Bundle?) {
        setToolbarTitle("投诉建议")
        setPhotoList(false)
        setTitleClick(findViewById<TextView>(R.id.base_toolbar_right_tv), "提交", this)
    }

    override fun initLinester() {
        findViewById<IEditText>(R.id.feedback_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on every edit, so with 30 characters typed the counter reads 170/200.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) {
                    return
                }
                // Remaining characters out of 200
                findViewById<TextView>(R.id.feedback_number).text = "${200 - s.length}/200"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun onClick(v: View?) {
        uploadPhoto(CosHelper.videoType)
    }

    override fun uploadPhotoSuc() {
        apiRequester().submitFeedback(
            findViewById<IEditText>(R.id.feedback_content).inputResult,
            findViewById<IEditText>(R.id.feedback_phone).inputResult,
            photoUrls
        )
    }

    override fun success(code: Int, response: BaseResponse<Any>?) {
        super.success(code, response)
        // success receives replies for every request code, so only the feedback reply is handled
        // here, after the base handling.
        if (code == RequestCodes.feedbackCode) {
            feedbackSuc(response?.flagString)
        }
    }

    private fun feedbackSuc(content: String?) {
        // A null response gives null here, so the flag passed is false, and the screen closes
        // either way.
        showSubmitResult(content == "")
        finish()
    }
}
