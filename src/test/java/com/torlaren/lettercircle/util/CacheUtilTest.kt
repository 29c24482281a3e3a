package com.torlaren.lettercircle.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The settings row shows the size of the cache dirs and empties them. */
@RunWith(RobolectricTestRunner::class)
class CacheUtilTest {

    @Test
    fun theCacheIsMeasuredAndCleared() {
        val app = RuntimeEnvironment.getApplication()
        File(app.cacheDir, "images").mkdirs()
        File(app.cacheDir, "images/a.jpg").writeBytes(ByteArray(3 * 1024))
        File(app.cacheDir, "b.tmp").writeBytes(ByteArray(2 * 1024 * 1024))
        assertEquals("清除缓存（2.0M）", CacheUtil.getCacheSize(app))
        CacheUtil.clearAllCache(app)
        assertEquals("清除缓存（0K）", CacheUtil.getCacheSize(app))
        assertEquals(true, app.cacheDir.exists())
    }
}
