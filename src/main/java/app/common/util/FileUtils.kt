package app.common.util

import android.content.Context
import com.torlaren.lettercircle.R
import java.io.File

object FileUtils {

    /** Where the camera saves its photos and videos: the app's media folder, else its files folder. */
    @JvmStatic
    fun getOutputDirectory(context: Context): File {
        val mediaDir = context.externalMediaDirs.firstOrNull()?.let {
            File(it, context.getString(R.string.app_name)).apply { mkdirs() }
        }
        return if (mediaDir != null && mediaDir.exists()) mediaDir else context.filesDir
    }
}
