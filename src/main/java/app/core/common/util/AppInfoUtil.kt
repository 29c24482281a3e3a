package app.core.common.util

import android.content.Context

object AppInfoUtil {

    /** The versionName of the installed app, "" when it can't be read. */
    @JvmStatic
    fun getVersionName(context: Context): String =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
}
