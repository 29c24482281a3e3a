// Stand-in for the cloud storage SDK (Tencent COS, qcloud-foundation): the source of signing credentials.
package com.tencent.qcloud.core.auth;

import com.tencent.cos.xml.exception.CosXmlClientException;

public interface QCloudCredentialProvider {
    QCloudCredentials getCredentials() throws CosXmlClientException;
}
