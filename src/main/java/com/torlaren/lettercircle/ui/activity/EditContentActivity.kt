/*
 * A one-field text editor that is started for a result and returns the edited text to its caller.
 * `launch` passes a type key, the current value and an optional target id. `prepareData` uses the
 * type to choose the toolbar title, initial text and hint, and wires the save button to one
 * request per type. Nickname, signature and remark saves finish through the `success` override.
 * Phone saves finish through the `updateWxLiveData` observer registered in `initData`. Both paths
 * set result code 6 with the value and type extras, then close the screen.
 */
package com.torlaren.lettercircle.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.observeRequestState
import com.torlaren.lettercircle.model.RemarkBean
import com.torlaren.lettercircle.ui.viewmodels.global.AppGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import com.torlaren.libs.base.BaseConfigActivity
import com.torlaren.libs.base.BaseViewActivity
import com.torlaren.libs.widget.IEditText
import kotlinx.android.synthetic.main.activity_edit_content.*

class EditContentActivity : BaseViewActivity() {


    // Stays empty when the intent has no type extra. In that case no `prepareData` branch matches
    // and tapping save sends no request.
    private var type: String = ""

    // The keys and codes are private and exposed only through read-only getters, so callers read
    // result extras with the same strings this class writes.
    companion object {

        val nicknameKey: String
            get() = NICKNAME_KEY

        val remarkKey: String
            get() = REMARK_KEY

        val phoneKey: String
            get() = PHONE_KEY

        val requestCode: Int
            get() = REQUEST_CODE

        val resultCode: Int
            get() = RESULT_CODE

        val valueKey: String
            get() = EXTRA_VALUE

        val typeKey: String
            get() = EXTRA_TYPE

        val signatureKey: String
            get() = SIGNATURE_KEY

        private const val LOG_TAG = "EditContentActivity"
        private var EXTRA_VALUE = "value"

        private var EXTRA_TYPE = "type"

        private var SIGNATURE_KEY = "signture"

        private var NICKNAME_KEY = "nickname"

        private var PHONE_KEY = "phone"

        private var REMARK_KEY = "remark"

        private var REQUEST_CODE = 5

        private var RESULT_CODE = 6

        /**
         * The request code is always 5, so the caller's `onActivityResult` should match 5 and then
         * result code 6.
         */
        fun launch(activity: Activity?,type: String,mContent: String,targetId:String? = null) {
            // A null activity makes the call a silent no-op with no screen started.
            activity ?: return
            val starter: Intent = Intent(activity, EditContentActivity::class.java)
            starter.putExtra(typeKey,type)
            starter.putExtra(valueKey,mContent)
            starter.putExtra(BaseConfigActivity.getTargetIdKey(),targetId)
            activity.startActivityForResult(starter, requestCode)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_content
    }

    // Null when `launch` was called without a target id; the remark request then receives null.
    private var targetId: String? = null

    override fun prepareData(savedInstanceState: Bundle?) {
        var targetContent = intent.getStringExtra(EXTRA_VALUE)
        type = intent.getStringExtra(EXTRA_TYPE) ?: ""
        targetId = intent.getStringExtra(BaseConfigActivity.getTargetIdKey())

        // Turns a null extra into "" so the comparisons and `setText` calls below never see null.
        if (targetContent.isNullOrEmpty()) {
            targetContent = ""
        }
        if(type == SIGNATURE_KEY) {
            setToolbarTitle("\u4fee\u6539\u7b7e\u540d")
            // The default signature is only shown as a hint, never as editable text
            if (targetContent == "\u4e00\u4e2a\u633a\u597d\uff0c\u4e24\u4e2a\u4eba\u66f4\u597d") {
                edit_content.hint = "\u4e00\u4e2a\u633a\u597d\uff0c\u4e24\u4e2a\u4eba\u66f4\u597d"
            } else {
                edit_content.setText(targetContent)
                edit_content.hint = "\u4e00\u4e2a\u633a\u597d\uff0c\u4e24\u4e2a\u4eba\u66f4\u597d"
            }
        } else if(type == NICKNAME_KEY) {
            setToolbarTitle("\u4fee\u6539\u6635\u79f0")
            edit_content.setText(targetContent)
            edit_content.hint = "\u8bf7\u586b\u5199\u60a8\u7684\u6635\u79f0"
        } else if(type == PHONE_KEY) {
            setToolbarTitle("\u4fee\u6539\u8054\u7cfb\u65b9\u5f0f")
            edit_content.setText(targetContent)
            edit_content.hint = "\u8bf7\u586b\u5199\u60a8\u7684\u8054\u7cfb\u65b9\u5f0f"
        } else if(type == REMARK_KEY) {
            setToolbarTitle("\u4fee\u6539\u5907\u6ce8")
            edit_content.setText(targetContent)
            edit_content.hint = "\u8bf7\u586b\u5199\u5907\u6ce8"
        }
        // The click lambda reads `type` when tapped; `type` is assigned above and not changed
        // later.
        setTitleClick(findViewById<TextView>(R.id.base_toolbar_right_tv),"\u4fdd\u5b58") {
            when(type) {
                signatureKey -> {
                    getRequestPresenter().updateUserSignature(edit_content.getInputResult())
                }
                nicknameKey -> {
                    getRequestPresenter().editUserInfo(edit_content.getInputResult(), null, null, null, null, null, null, null)
                }
                remarkKey -> {
                    getRequestPresenter().editRemark(targetId, edit_content.getInputResult())
                }
                phoneKey -> {
                    // The phone path uses the view model, not the presenter, and sends the raw
                    // text. Its completion arrives through the observer in `initData`, not through
                    // `success`.
                    getUserRequestViewModel().updateContactWay(edit_content.text.toString())
                }
            }
        }
    }

    // Created on first access and scoped to this activity's `viewModelStore`, so it lasts as long
    // as the activity.
    private val userViewModelLazy: ViewModelLazy<UserRequestViewModel> = ViewModelLazy(
        UserRequestViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory })

    private fun getUserRequestViewModel(): UserRequestViewModel {
        return userViewModelLazy.value
    }

    override fun initData() {
        // The observer is tied to this activity's lifecycle. Any emission, whatever its value,
        // ends the screen.
        getUserRequestViewModel().updateWxLiveData.observe(this,Observer {
            returnContentResult()
        })
        observeRequestState(getUserRequestViewModel(), this)
    }

    override fun special(requestType: Int, baseRes: BaseResponse<Any>?) {
        super.special(requestType, baseRes)
        // Shows the response's flag string. If `baseRes` is null, the template makes the text the
        // literal "null".
        tv_error.text = "${baseRes?.flagString}"
    }

    override fun success(requestType: Int, baseRes: BaseResponse<Any>?) {
        super.success(requestType, baseRes)
        // `postValue` hands the remark to the global bus asynchronously, queued before `finish()`.
        // Subscribers get the target id, or "" if it is null, along with the raw text.
        if(type == REMARK_KEY) {
            AppGlobalBus.remarkLiveData.postValue(RemarkBean(targetId?:"",edit_content.text.toString()))
        }
        val intent: Intent = Intent()
        // Uses `getInputResult()` here, while `returnContentResult` below puts the raw
        // `text.toString()`.
        intent.putExtra(EXTRA_VALUE, edit_content.getInputResult())
        intent.putExtra(EXTRA_TYPE, type)
        setResult(RESULT_CODE,intent)
        finish()
    }

    private fun returnContentResult() {
        val intent: Intent = Intent()
        intent.putExtra(EXTRA_VALUE, edit_content.text.toString())
        intent.putExtra(EXTRA_TYPE, type)
        setResult(RESULT_CODE, intent)
        finish()
    }
}
