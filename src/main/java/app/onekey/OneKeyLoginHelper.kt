/*
 * Runs a one-key phone login in two stages through callbacks on a.f(), each of which gets an
 * integer code and a result string. getPhoneInfo goes on to requestPhoneInfo only when the code is
 * 1022; any other code sends the caller to phone-number login. requestPhoneInfo passes a UI config
 * built by OnekeyView, then makes a call with two callbacks. The first callback reports whether
 * the page opened. The second maps the user's action to the LoginCallback: a token on 1000, onBack
 * on 1011, and onPhoneLogin otherwise. releasePage is left to the caller, to be called once the
 * token has been used.
 */
package app.onekey

import android.content.Context
import android.util.Log
import com.chuanglan.shanyan_sdk.a
import com.torlaren.lettercircle.App
import org.json.JSONObject

object OneKeyLoginHelper {
    const val TAG = "OneKeyHelper"

    const val CODE_SUCCESS = 1000//成功

    const val CODE_BACK = 1011//返回
    /**
     * In getPhoneInfo, only this code leads to requestPhoneInfo; every other code falls back to
     * phone login.
     */
    const val CODE_PRE_SUCCESS = 1022//预登录
    /**
     * 初始化
     */
    fun init() {
        // sdk初始化
        a.f().a(
            App.getApp(),
            "YOUR_APP_ID"
        ) { code, result ->
            Log.e(
                TAG,
                "init==> code:$code  reslut:$result"
            )
        }
    }

    /**
     * 预取号
     */
    fun getPhoneInfo(
        context: Context,
        callBack: LoginCallback?,
        phoneLogin: OnekeyView.PhoneLoginCallBack?
    ) {
        a.f().a { code, result ->
            Log.e(TAG, "getPhoneInfo==> code:" + code + "  result:" + result)

            // For example, a code of 1022 continues to requestPhoneInfo, while 1000 or any other
            // value calls onPhoneLogin.
            if (code == CODE_PRE_SUCCESS) {
                //预取号成功，弹登录页
                requestPhoneInfo(context, callBack, phoneLogin)
            } else {
                callBack?.onPhoneLogin()
            }
        }
    }

    /**
     * 请求授权
     *
     */
    private fun requestPhoneInfo(
        context: Context,
        callBack: LoginCallback?,
        phoneLogin: OnekeyView.PhoneLoginCallBack?
    ) {
        // 拉起授权页前，设置页面控件,设置好点击事件后启动授权页
        val uiConfig = OnekeyView.getUiConfig(context, callBack, phoneLogin)
        a.f().a(uiConfig)

        // 启动授权页
        a.f().a(false, { code, result ->
            if (code == CODE_SUCCESS) {
                Log.e(
                    TAG,
                    "拉起授权页成功==>code:$code  result:$result"
                )
            } else {
                Log.e(
                    TAG,
                    "拉起授权页失败==> code:" + code + " reslut:" + result
                )
                // A failed open falls back to number login. A successful open only logs, and the
                // user's choice then arrives in the second callback.
                callBack?.onPhoneLogin()
            }
        }) { code, result ->
            when (code) {
                CODE_SUCCESS -> {
                    Log.e(
                        TAG,
                        "用户点击登录获取token成功==>code:$code"
                    )
                    // An empty token is treated as a failure, so onTokenReceived never gets an
                    // empty string.
                    val token = parseToken(result)
                    if (token.isEmpty()) {
                        callBack?.onPhoneLogin()
                    } else {
                        callBack?.onTokenReceived(token)
                    }
                }
                CODE_BACK -> {
                    Log.e(
                        TAG,
                        "用户点击返回==>code:$code  result:$result"
                    )
                    callBack?.onBack()
                }
                else -> {
                    Log.e(
                        TAG,
                        "用户点击登录获取token失败==> code:" + code + " reslut:" + result
                    )
                    callBack?.onPhoneLogin()
                }
            }
            // Logs the code after whichever branch ran, so every code reaches this line.
            Log.e(
                TAG, "oneKeyLoginListener==> code:" + code
            )
        }
    }
    /**
     * 解析数据 并处理
     */
    private fun parseToken(json: String): String {
        var res = ""
        try {
            val jsonObject = JSONObject(json)
            // Both a missing "token" key and a parse error leave res empty. For example, both "{}"
            // and non-JSON text return "".
            res = jsonObject.optString("token") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return res
    }
    /**
     * 关闭页面
     */
    fun releasePage() {
        // Both calls run in this order. OneKeyManager calls this method only after loginByFast
        // reports success or failure.
        a.f().a()
        a.f().d()
    }
}
