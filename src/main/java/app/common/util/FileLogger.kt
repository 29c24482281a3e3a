package app.common.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.torlaren.lettercircle.App
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's diagnostic log file (payment steps and failures), one time-stamped line per entry, in the
 * app's external files folder (or its internal one when there is none).
 */
object FileLogger {

    @JvmStatic
    fun getLogFile(): File {
        val app = App.getApp()
        val dir = app.getExternalFilesDir(null) ?: app.filesDir
        return File(dir, "app_log.txt")
    }

    @JvmStatic
    fun hasStoragePermission(): Boolean =
        ContextCompat.checkSelfPermission(App.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun writeLog(message: String = "") {
        try {
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
            getLogFile().appendText("$time $message\n")
        } catch (e: Exception) {
            LogUtils.error("log file: " + e.message)
        }
    }
}
