/*
 * Lets the user change the bound phone number. The countdown button asks for an SMS code for the
 * typed number, and the toolbar's right text acts as a save button that sends the number and the
 * code. Results come back through error, special and success, which tell the two requests apart by
 * their RequestCodes ids.
 */
package com.torlaren.lettercircle.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.api.RequestCodes
import com.torlaren.libs.base.BaseViewActivity
import com.torlaren.libs.widget.IEditText
import com.torlaren.libs.widget.TimeButton

class SettingPhoneActivity : BaseViewActivity(), View.OnClickListener {
    override fun initData() {

    }
    override fun prepareData(bundle: Bundle?) {
        // The base toolbar's right TextView is turned into a visible 保存 button whose taps go to
        // onClick.
        setToolbarTitle("修改手机号")
        var saveTv = findViewById<TextView>(R.id.base_toolbar_right_tv)
        saveTv.setText("保存")
        findViewById<TextView>(R.id.base_toolbar_right_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.base_toolbar_right_tv).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_phone
    }

    override fun initLinester() {
        super.initLinester()
        findViewById<TimeButton>(R.id.btn_time).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view === findViewById<TimeButton>(R.id.btn_time)) {
            getRequester().sendChangeSmsCode(findViewById<IEditText>(R.id.ed_phone).getText().toString())
            // The countdown starts as soon as the request is sent, without waiting for its result;
            // error or special resets it if sending the code fails.
            findViewById<TimeButton>(R.id.btn_time).startTimer()
        } else if (view === findViewById<TextView>(R.id.base_toolbar_right_tv)) {
            // Both inputs are sent exactly as typed; nothing is checked here.
            getRequester().changeMobile(findViewById<IEditText>(R.id.ed_phone).getText().toString(), findViewById<IEditText>(R.id.ed_ver).getText().toString())
        }
    }

    /**
     * For a failed code request the timer is reset so the user can ask again at once; a failed
     * change request gets only the base handling.
     */
    override fun error(code: Int, msg: String?) {
        super.error(code, msg)
        if (code == RequestCodes.getSendCodeId()) {
            findViewById<TimeButton>(R.id.btn_time).resetTimer()
        }
    }

    override fun special(code: Int, response: BaseResponse<Any>?) {
        super.special(code, response)
        if (code == RequestCodes.getSendCodeId()) {
            findViewById<TimeButton>(R.id.btn_time).resetTimer()
        }
    }

    override fun success(code: Int, response: BaseResponse<Any>?) {
        super.success(code, response)
        if (code == RequestCodes.getSendCodeId()) {
            showToast("验证码发送成功")
        } else if (code == RequestCodes.getChangePhoneId()) {
            showToast("修改手机号成功")
            // Only a successful change closes the screen.
            finish()
        }
    }
}
