/*
 * Runs a face-liveness check. Tapping the auth button first checks camera permission, then asks
 * the view model for a server token, and each observed token drives startLiveFace. That method
 * packs the token fields and display options into a Bundle, logs in to the face SDK, and starts
 * verification only after login succeeds. The SDK result's order number and the token's nonce are
 * then sent to getReport, whose outcome opens FaceAuthResultActivity with a pass or fail tip. The
 * SDK is released after every result callback and after a failed login, so each attempt goes
 * through initSdk again.
 */
package com.torlaren.lettercircle.ui.activity

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import app.annotations.LayoutTitle
import com.common.lib.kit.util.StatusBarUtil
import com.torlaren.base.helper.toast.toastShortMessage
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.observeResponseError
import com.torlaren.lettercircle.model.LiveTokenBean
import com.torlaren.lettercircle.permission.PermissionLimitManager
import com.torlaren.lettercircle.ui.viewmodels.request.FaceAuthRequestViewModel
import com.torlaren.libs.base.BaseViewXActivity
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import kotlinx.android.synthetic.main.activity_face_auth.*

@LayoutTitle(layoutId = R.layout.activity_face_auth)
class FaceAuthActivity : BaseViewXActivity() {

    private val faceAuthRequestViewModel: FaceAuthRequestViewModel by viewModels()

    override fun initData() {
        StatusBarUtil.addHeightAndPadding(this, toolbar_back)
        toolbar_back.setOnClickListener {
            finish()
        }
        btn_auth.setOnClickListener {
            // getToken runs only inside the callback given to checkCamera, so no token is
            // requested and the SDK never starts unless that check invokes it.
            PermissionLimitManager.checkCamera(this, {
                faceAuthRequestViewModel.getToken()
            })
        }
    }

    override fun initViewModels() {
        super.initViewModels()
        // Every token value posted to serverToken starts a new verification session.
        faceAuthRequestViewModel.serverToken.observe(this@FaceAuthActivity, { tokenBean ->
            startLiveFace(tokenBean)
        })
        //不做处理
        faceAuthRequestViewModel.errorTokenMessage.observe(this@FaceAuthActivity, {
        })
        // General request errors from this view model go through the shared observeResponseError
        // helper.
        faceAuthRequestViewModel.observeResponseError(this@FaceAuthActivity)
    }

    private fun closePage() {
        finish()
    }

    private fun startLiveFace(serverTokenBean: LiveTokenBean) {
        Log.e(tag, "liveFace！")
        val data = Bundle()
        // Arguments are positional and must stay in the order the SDK constructor expects; userId
        // is converted to a string before it is passed.
        val inputData: WbCloudFaceVerifySdk.InputData = WbCloudFaceVerifySdk.InputData(
                serverTokenBean.faceId, serverTokenBean.orderNo, serverTokenBean.wbappid, "1.0.0",
                serverTokenBean.nonce, serverTokenBean.userId.toString(), serverTokenBean.sign, FaceVerifyStatus.Mode.GRADE,
                serverTokenBean.license)
        // The SDK reads every option by its exact key string, so these keys cannot be renamed.
        data.putSerializable("inputData", inputData)
        //设置语言类型
        data.putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn")
        // Both of the SDK's own result pages are turned off, so the outcome is shown only through
        // FaceAuthResultActivity.
        data.putBoolean("showSuccessPage", false)
        data.putBoolean("showFailPage", false)
        //设置整体背景颜色模式
        data.putString("colorMode", "white")
        data.putString("customerTipsInUpload", "已提交审核，请等待结果")
        data.putInt("uiType", 1)
        data.putString("compareType", "idCard")
        data.putBoolean("videoUpload", true)
        data.putBoolean("videoCheck", false)
        //是否开启语音
        data.putBoolean("playVoice", false)

        // Holds the activity so the listener callbacks can hand it to the SDK.
        val activity = FaceAuthActivity@ this;
        // 设置登录sdk的监听回调
        WbCloudFaceVerifySdk.getInstance().initSdk(activity, data, object : WbCloudFaceVerifyLoginListener {
            override fun onLoginSuccess() {
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(activity) { result ->
                    Log.e(tag, "result！")
                    // A null result skips the report and opens no page, but release below still
                    // runs.
                    if (result != null) {
                        if (result.isSuccess) {
                            Log.e(tag, "刷脸成功！")
                            // The report pairs the SDK's order number with the token's nonce. Its
                            // first callback receives a message string for the success path, and
                            // its second opens the failure page.
                            faceAuthRequestViewModel.getReport(result.orderNo, serverTokenBean.nonce, {
                                onFaceSuccess(it)
                            }, {
                                FaceAuthResultActivity.openPage(this@FaceAuthActivity, false, "检测未通过")
                            })
                        } else {
                            faceAuthRequestViewModel.getReport(result.orderNo, serverTokenBean.nonce, {
                                onFaceSuccess(it)
                            }, {
                                FaceAuthResultActivity.openPage(this@FaceAuthActivity, false, "检测未通过")
                            })
                        }
                    }
                    // Runs after every result callback, whether or not the result was null or
                    // successful.
                    WbCloudFaceVerifySdk.getInstance().release()
                }
            }

            // The error code and description are logged and the SDK is released before the failure
            // page opens.
            override fun onLoginFailed(error: WbFaceError) {
                Log.e(tag, "登录失败！:${error.code}+${error.desc}")
                WbCloudFaceVerifySdk.getInstance().release()
                FaceAuthResultActivity.openPage(this@FaceAuthActivity, false, "检测未通过")
            }

        })
    }

    // Toasts the report message, then opens the success page. openPage also finishes this
    // activity.
    private fun onFaceSuccess(it: String) {
        toastShortMessage(it)
        FaceAuthResultActivity.openPage(this@FaceAuthActivity, true, "人脸识别成功")
    }

    companion object {
        var tag = FaceAuthActivity::class.java.simpleName
    }

}
