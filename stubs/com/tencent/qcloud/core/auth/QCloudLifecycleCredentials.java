// Stand-in for the cloud storage SDK (Tencent COS, qcloud-foundation): credentials with a validity window.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {
    /** True while the current time (seconds) lies inside the credentials' window. */
    boolean isValid();
}
