package app.common.util

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Tells the user a permission is off and offers the app's system settings page, where it is turned on.
 */
class PermissionSettingsDialog(private val context: Context) {

    fun show() {
        AlertDialog.Builder(context)
            .setTitle("权限未开启")
            .setMessage("请在设置-应用-权限中开启所需权限")
            .setPositiveButton("去设置") { _, _ -> open() }
            .setNegativeButton("取消", null)
            .show()
    }

    /** Opens the app's page in the system settings. */
    fun open() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
