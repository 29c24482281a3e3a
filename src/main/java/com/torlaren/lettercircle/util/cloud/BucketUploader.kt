/*
 * Entry points for uploading local files to the bucket by category. Each one builds an object key
 * from the category and path, then hands the path, key, listener and optional index to a freshly
 * created upload service.
 */
package com.torlaren.lettercircle.util.cloud

import android.content.Context

object BucketUploader {

    // 上传头像
    fun uploadAvatar(context: Context, filePath: String?, callback: UploadListener?) {
        // A new service is created for every call, so uploads share no service object.
        UploadServiceFactory.createUploadService(context).upload(
            filePath,
            ObjectKeyGenerator.buildObjectKey(BucketFile.BucketAvatar(), filePath),
            callback
        )
    }

    // 动态
    fun uploadDynamic(context: Context, filePath: String?, callback: UploadListener?,index:Int?=null) {
        // Only the dynamic, identity-picture and photo uploads forward an index; the avatar and
        // identity-video uploads pass none.
        UploadServiceFactory.createUploadService(context).upload(
            filePath,
            ObjectKeyGenerator.buildObjectKey(BucketFile.BucketDynamic(), filePath),
            callback, index = index
        )
    }

    // 验证视频
    fun uploadIdentityVideo(context: Context, filePath: String?, callback: UploadListener?) {
        // The video key gets no size part, since only image suffixes are measured.
        UploadServiceFactory.createUploadService(context).upload(
            filePath,
            ObjectKeyGenerator.buildObjectKey(BucketFile.BucketIdentityVIDEO(), filePath),
            callback
        )
    }

    // 上传验证头像
    fun uploadIdentityPic(context: Context, filePath: String?, callback: UploadListener?,index: Int?=null) {
        UploadServiceFactory.createUploadService(context).upload(
            filePath,
            ObjectKeyGenerator.buildObjectKey(BucketFile.BucketIdentityPIC(), filePath),
            callback, index = index
        )
    }

    // 用户相册
    fun uploadPhoto(context: Context, filePath: String?, callback: UploadListener?,index: Int?=null) {
        UploadServiceFactory.createUploadService(context).upload(
            filePath,
            ObjectKeyGenerator.buildObjectKey(BucketFile.BucketPhoto(), filePath),
            callback, index = index
        )
    }


}
