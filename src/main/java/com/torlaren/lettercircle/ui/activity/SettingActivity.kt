/*
 * Drives a settings screen: it loads the stored notification switch state and the cache size into
 * views, then sends taps on each row to a page, a dialog or an action. initData and the switch's
 * change listener share two fields, isChecked and isFirst. Together they decide whether a change
 * event is saved through UserInfoStore or only mirrored into the field. Clearing the cache and
 * logging out run only from the positive button of a confirmation dialog shown by DialogHelper.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.annotations.LayoutTitle
import app.chat.config.UserInfoStore
import app.common.util.PermissionSettingsDialog
import com.common.lib.kit.page.openPage
import com.common.lib.kit.view.dialog.DialogButtonClick
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AgreementHelper
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.util.CacheUtil
import com.torlaren.libs.base.BaseViewXActivity
import com.suke.widget.SwitchButton

@LayoutTitle(layoutId = R.layout.activity_setting, title = "设置")
class SettingActivity: BaseViewXActivity(), View.OnClickListener {

    /**
     * Mirror of the switch state as last loaded or saved; the listener checks it to spot the first
     * event, and the save callback reads it to pick the toast text.
     */
    private var isChecked: Boolean = false
    /**
     * True until the stored value has been applied or the first change event has run; with
     * isChecked set it marks an event that is only mirrored, not saved.
     */
    private var isFirst = true;

    override fun initData() {
        // Setting the switch here is the initial sync: the widget reports no change for it (the
        // listener is attached later), so the next change event is the user's.
        UserInfoStore.getNotifySwitch({it ->
            findViewById<SwitchButton>(R.id.setting_message_switch).isChecked  = it
            isChecked = it
            isFirst = false
        })
        // The cache label is filled once here; clearCache later overwrites it with a fixed zero
        // text instead of measuring again.
        findViewById<TextView>(R.id.setting_cache).setText(CacheUtil.getCacheSize(this))
        // Listeners are attached only after the initial switch sync above.
        initLinester()
    }


    private fun initLinester(){
        findViewById<RelativeLayout>(R.id.setting_about_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.setting_black_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.setting_cache_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.setting_argeement_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.setting_private_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.setting_sdk_rl).setOnClickListener(this)
        findViewById<TextView>(R.id.setting_logout).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.setting_logout_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.setting_shield_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.setting_permission).setOnClickListener(this)

        findViewById<SwitchButton>(R.id.setting_message_switch).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
                // 首次触发且已开启时仅同步状态，不保存
                if(this@SettingActivity.isChecked && isFirst){
                    this@SettingActivity.isChecked = isChecked
                }else{
                    UserInfoStore.setNotifySwitch(isChecked,{
                        if(it){
                            if(this@SettingActivity.isChecked){
                                ToastHelper.showShortToast("已开启通知")
                            }else{
                                ToastHelper.showShortToast("已关闭通知")
                            }
                        }

                    })
                    this@SettingActivity.isChecked = isChecked
                }
                // From now on every change takes the save path.
                isFirst = false;
            }
        })
    }

    /**
     * Each branch compares the tapped view with a fresh lookup; the first match wins, and a view
     * that matches none does nothing.
     */
    override fun onClick(v: View?) {
        if(v == findViewById<RelativeLayout>(R.id.setting_argeement_rl)){
            AgreementHelper.openArgreementWebPage(this@SettingActivity)
        }else if(v == findViewById<RelativeLayout>(R.id.setting_private_rl)){
            AgreementHelper.openPrivateWebPage(this@SettingActivity)
        }else if(v == findViewById<RelativeLayout>(R.id.setting_sdk_rl)){
            PrivateWebActivity.start(this@SettingActivity,PrivateWebActivity.MODE_SDK)
        }else if(v == findViewById<RelativeLayout>(R.id.setting_logout_rl)){
            openPage(LogoutActivity::class.java)
        }else if(v == findViewById<RelativeLayout>(R.id.setting_about_rl)){
            openPage(AboutActivity::class.java)
        }else if(v == findViewById<RelativeLayout>(R.id.setting_black_rl)){
            openPage(BlackActivity::class.java)
        }else if(v == findViewById<RelativeLayout>(R.id.setting_cache_rl)){
            clearCache()
        }else if(v == findViewById<RelativeLayout>(R.id.setting_shield_rl)){
            openPage(ShieldActivity::class.java)
        }else if(v == findViewById<TextView>(R.id.setting_logout)){
            logout()
        }else if(v == findViewById<RelativeLayout>(R.id.setting_permission)){
            PermissionSettingsDialog(this@SettingActivity).show()
        }
    }

    /**
     * Asks for confirmation first; only the positive button clears the cache and resets the label.
     */
    private fun clearCache() {
        DialogHelper.showClearCacheDialog(this,object : DialogButtonClick(){
            override fun positiveButtonClick() {
                super.positiveButtonClick()
                CacheUtil.clearAllCache(this@SettingActivity)
                findViewById<TextView>(R.id.setting_cache).setText("清除缓存（0K）")
            }
        })
    }

    /**
     * 登出操作
     */
    private fun logout() {
        DialogHelper.showLogoutDialog(this,object : DialogButtonClick(){
            override fun positiveButtonClick() {
                super.positiveButtonClick()
                // Login info is cleared before PageHelper.loginOff leaves the screen.
                App.getApp().clearLoginInfo()
                PageHelper.loginOff(this@SettingActivity)
            }
        })
    }

}
