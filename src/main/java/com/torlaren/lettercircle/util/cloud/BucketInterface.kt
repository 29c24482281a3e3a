package com.torlaren.lettercircle.util.cloud

/**
 * Uploads one local file to the bucket under the given object key; index is handed back with the result.
 */
interface BucketInterface {
    fun upload(filePath: String?, key: String, callback: UploadListener?, index: Int? = null)
}
