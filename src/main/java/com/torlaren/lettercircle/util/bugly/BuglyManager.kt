package com.torlaren.lettercircle.util.bugly

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport

/**
 * Crash reporting: started once at app start-up, and told who is logged in so that reports name the user.
 */
object BuglyManager {

    fun init(context: Context, appId: String, debug: Boolean) {
        CrashReport.initCrashReport(context.applicationContext, appId, debug)
    }

    fun setUserId(userId: String) {
        CrashReport.setUserId(userId)
    }
}
