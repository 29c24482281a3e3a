/*
 * Collects feedback text, a phone number and optional photos, then submits them. Tapping the
 * toolbar's submit text starts a photo upload through the base class. When the base class calls
 * uploadPhotoSuc, the field values and photoUrls are sent through the requester. A FEEDBACK
 * success response reports the outcome and closes the screen.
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

class FeedbackActivity : BaseAddPhotoActivity(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    private fun feedbackSuc(content: String?) {
        // The result flag is true only for an empty flagString, so a null response or null flag
        // counts as false.
        showSubmitResult(content == "")
        // Closes the screen whatever the flag was.
        finish()
    }

    override fun prepareData(savedInstanceState: Bundle?) {
        setToolbarTitle("投诉建议")
        setPhotoList(false)
        setTitleClick(findViewById(R.id.base_toolbar_right_tv), "提交", this)
    }

    override fun initLinester() {
        findViewById<IEditText>(R.id.feedback_content).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Show how many characters are still left out of 200
                p0?.let {
                    // For example, 150 typed characters gives "50/200", and more than 200 gives a
                    // negative count.
                    val number = (200 - it.length).toString()
                    findViewById<TextView>(R.id.feedback_number).text = "$number/200"
                }
            }
        })
    }

    override fun onClick(p0: View?) {
        uploadPhoto(CosHelper.videoType)
    }

    override fun uploadPhotoSuc() {
        // Both fields are read when this runs, not when submit was tapped.
        getRequester().submitFeedback(
            findViewById<IEditText>(R.id.feedback_content).getInputResult(),
            findViewById<IEditText>(R.id.feedback_phone).getInputResult(),
            photoUrls
        )
    }

    override fun success(type: Int, resp: BaseResponse<Any>?) {
        // The base handling runs first, for every request type.
        super.success(type, resp)
        when (type) {
            RequestCodes.FEEDBACK -> {
                feedbackSuc(resp?.flagString)
            }
        }
    }
}
