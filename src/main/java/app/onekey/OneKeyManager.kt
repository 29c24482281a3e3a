/*
 * Connects one activity to the one-key flow. oneKeyLogin starts the pre-fetch and adapts its
 * outcomes: a token is sent to LoginViewModel.loginByFast, while a fallback or the alternate-login
 * click opens PhoneLoginActivity. The view model comes from ViewModelProvider at construction, so
 * it is scoped to the activity passed in.
 */
package app.onekey

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.common.lib.kit.page.openPage
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.ui.activity.PhoneLoginActivity
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel

class OneKeyManager(
    val activity: FragmentActivity,
    private val onLogin: (LoginAccountBean) -> Unit = {}
) {
    private var loginViewModel: LoginViewModel = ViewModelProvider(
        activity,
        ViewModelProvider.NewInstanceFactory()
    ).get(LoginViewModel::class.java)

    fun oneKeyLogin() {
        OneKeyLoginHelper.getPhoneInfo(activity, object : LoginCallback {
            override fun onTokenReceived(token: String) {
                // On failure the message is shown and the page closed; success goes on to the caller's onLogin.
                loginViewModel.loginByFast(
                    token,
                    { OneKeyLoginHelper.releasePage(); onLogin(it) },
                    {
                        // On failure, the page is released after the message is shown, and onLogin
                        // is not called.
                        ToastHelper.showShortToast(it)
                        OneKeyLoginHelper.releasePage()
                    })
            }

            override fun onPhoneLogin() {
                openPage(activity, PhoneLoginActivity::class.java)
            }

            // Nothing is done on back, so no page is opened.
            override fun onBack() {
            }
        }, object : OnekeyView.PhoneLoginCallBack {
            // The alternate-login action opens the same page as the fallback and does not call
            // releasePage.
            override fun onLoginClick() {
                openPage(activity, PhoneLoginActivity::class.java)
            }
        })
    }
}
