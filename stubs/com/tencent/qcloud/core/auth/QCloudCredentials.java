// Stand-in for the cloud storage SDK (Tencent COS, qcloud-foundation): credentials a provider hands out.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
