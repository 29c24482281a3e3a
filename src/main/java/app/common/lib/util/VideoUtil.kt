package app.common.lib.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.File
import java.io.FileOutputStream

/**
 * Frames of a recorded video and saving them as JPEG cover files.
 */
object VideoUtil {

    /** The frame nearest to timeMs milliseconds into the video at path; null when it can't be read. */
    @JvmStatic
    fun getVideoFrame(path: String?, timeMs: Long): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    /** Writes bitmap into dir/name as JPEG and returns the file (left empty when bitmap is null). */
    @JvmStatic
    fun saveBitmapFile(bitmap: Bitmap?, dir: File, name: String): File {
        val file = File(dir, name)
        FileOutputStream(file).use { out -> bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, out) }
        return file
    }
}
