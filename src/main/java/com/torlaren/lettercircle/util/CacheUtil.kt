package com.torlaren.lettercircle.util

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * The app's cache dirs (internal and external) as the settings screen shows and clears them.
 */
object CacheUtil {

    /** The label of the settings row, e.g. "清除缓存（1.5M）"; an empty cache reads "清除缓存（0K）". */
    fun getCacheSize(context: Context): String = "清除缓存（${formatSize(cacheDirs(context).sumOf(::sizeOf))}）"

    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> {
        val external = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) context.externalCacheDir else null
        return listOfNotNull(context.cacheDir, external)
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf(::sizeOf) ?: 0L else file.length()

    private fun formatSize(bytes: Long): String {
        val kb = bytes / 1024.0
        val mb = kb / 1024
        val gb = mb / 1024
        return when {
            mb < 1 -> "${kb.toLong()}K"
            gb < 1 -> String.format("%.1fM", mb)
            else -> String.format("%.1fG", gb)
        }
    }
}
