/*
 * Each call wraps a new CosBucketManager for the context through ProxyFactory and returns it as
 * BucketInterface.
 */
package com.torlaren.lettercircle.util.cloud

import android.content.Context
import com.torlaren.libs.kit.ProxyFactory

object UploadServiceFactory {
    fun createUploadService(context: Context): BucketInterface {
        return ProxyFactory(CosBucketManager(context)).create() as BucketInterface
    }
}
