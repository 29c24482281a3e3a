/*
 * Supplies the COS SDK with temporary session credentials, reading the secret id, key, session
 * token and validity window from the shared BucketBean singleton each time the SDK asks for new
 * ones.
 */
package com.torlaren.lettercircle.util.cloud

import com.torlaren.lettercircle.model.BucketBean
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

class BucketCredentialProvider : BasicLifecycleCredentialProvider() {

    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        // 获取临时密钥信息
        val tmpSecretId = BucketBean.getInstance().credentials.tmpSecretId
        val tmpSecretKey = BucketBean.getInstance().credentials.tmpSecretKey
        val sessionToken = BucketBean.getInstance().credentials.sessionToken

        // 密钥的起始和结束时间
        val expiredTime = BucketBean.getInstance().expiredTime
        val startTime = BucketBean.getInstance().startTime
        // Start and expiry times come from BucketBean, so they must be set before the SDK requests
        // credentials.
        return SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime)
    }

}
