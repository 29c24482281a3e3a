/*
 * Fixed cloud settings as compile-time constants: app id, region, bucket and secret key pair.
 */
package com.torlaren.lettercircle.util.cloud

object CloudConfig {
    const val appId = "YOUR_APP_ID"
    const val region = "ap-shanghai"
    const val bucket = "YOUR_BUCKET"
    const val secretId = "YOUR_SECRET_ID"
    const val secretKey = "YOUR_SECRET_KEY"
}
