// Stand-in for the cloud storage SDK (Tencent COS, qcloud-foundation): keeps the credentials that the subclass
// fetches and fetches new ones once they have expired.
package com.tencent.qcloud.core.auth;

import com.tencent.cos.xml.exception.CosXmlClientException;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws CosXmlClientException;

    @Override
    public synchronized QCloudCredentials getCredentials() throws CosXmlClientException {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
