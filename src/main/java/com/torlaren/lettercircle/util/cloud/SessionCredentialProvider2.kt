/*
 * Supplies COS session credentials built from the temporary secret id, key, token, begin time and
 * expiry time held in the `CAMBean` singleton. `BasicLifecycleCredentialProvider` calls
 * `fetchNewCredentials` whenever it needs fresh credentials, so `CAMBean` must already hold
 * current values then.
 */
package com.torlaren.lettercircle.util.cloud

import com.torlaren.lettercircle.model.CAMBean
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

class SessionCredentialProvider2 : BasicLifecycleCredentialProvider() {
  override fun fetchNewCredentials(): QCloudLifecycleCredentials {
    //   返回 CAMBean 中保存的 COS 临时密钥信息
    return SessionQCloudCredentials(
      CAMBean.getInstance().getCredentials().getTmpSecretId(),
      CAMBean.getInstance().getCredentials().getTmpSecretKey(),
      CAMBean.getInstance().getCredentials().getSessionToken(),
      CAMBean.getInstance().getBeginTime(),
      CAMBean.getInstance().getExpiredTime())
  }
}
