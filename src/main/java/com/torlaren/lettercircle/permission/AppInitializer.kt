/*
 * Starts the third-party SDKs the app depends on from one entry point. Each SDK gets the
 * Application taken from App.getApp() when this object is first accessed. init runs the setups in
 * a fixed order, analytics first and crash reporting last, while initAutoSize is a separate call
 * left to the caller.
 */
package com.torlaren.lettercircle.permission

import android.app.Application
import app.onekey.OneKeyLoginHelper
import app.chat.config.UserInfoStore
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.config.AppConfig
import com.torlaren.lettercircle.util.bugly.BuglyManager
import com.lzy.okgo.OkGo
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.uuzuche.lib_zxing.activity.ZXingLibrary
import me.jessyan.autosize.AutoSizeConfig
import java.util.logging.Level

object AppInitializer {

    /**
     * 初始化框架相关信息
     *
     */
    fun init() {

        initUmeng()
        //一键登录
        OneKeyLoginHelper.init()
        //用户信息存储
        UserInfoStore.init(app, "YOUR_APP_KEY");
        //Okgo 网络请求框架
        initOkGo()
        //二维码扫描
        ZXingLibrary.initDisplayOpinion(app)

        BuglyManager.init(app, "YOUR_BUGLY_APP_ID", false)
    }


    /**
     * 初始化AutoSize
     */
    fun initAutoSize() {
        AutoSizeConfig.getInstance()
            .getUnitsManager()
            .setSupportDP(true)
            .setSupportSP(true)

        // 开启对自定义 Fragment 的适配支持
        AutoSizeConfig.getInstance().setCustomFragment(true)
    }


    fun getApp(): Application {
        return app;
    }


    private fun initOkGo() {
        // OkGo must be initialized with the application before getInstance is configured.
        OkGo.init(app)
        val okGo = OkGo.getInstance()
            .debug("OkGo", Level.INFO, false)
            .b(3000)
            .setRetryCount(1)
        // 60 秒
        val timeout = 60000L
        // The same 60000 ms value is passed to both c and d.
        okGo.c(timeout).d(timeout)
    }

    private val app: Application = App.getApp()
    /**
     * 初始化友盟
     */
    private fun initUmeng() {
        UMConfigure.init(app,  UMConfigure.DEVICE_TYPE_PHONE,"")
        MobclickAgent.setScenarioType(app, MobclickAgent.EScenarioType.E_UM_NORMAL)
        // Logging is switched on after UMConfigure.init, and the WeChat credentials come from
        // AppConfig.
        UMConfigure.setLogEnabled(true);
        PlatformConfig.setWeixin(AppConfig.wxAppId, AppConfig.wxAppSecret)
        PlatformConfig.setWXFileProvider("com.oblelia.store.FileProvider");

    }


}
