// Stand-in for the cloud storage SDK (Tencent COS): the storage service of one app id and region, whose transfers
// (TransferManager) need the provider's credentials, as at the real service.
package com.tencent.cos.xml;

import android.content.Context;
import android.util.Log;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;

public class CosXmlService {
    private static final String TAG = "CosXmlService";
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Fails when the provider gives no usable credentials, as a request without a signature would. */
    public void checkCredentials() throws CosXmlClientException {
        QCloudCredentials credentials;
        try {
            credentials = credentialProvider == null ? null : credentialProvider.getCredentials();
        } catch (CosXmlClientException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new CosXmlClientException("credentials could not be fetched: " + e.getMessage(), e);
        }
        if (credentials == null || credentials.getSecretId() == null || credentials.getSecretId().isEmpty()) {
            throw new CosXmlClientException("no credentials to sign the request", null);
        }
    }

    public void log(String message) {
        if (config.debuggable) {
            Log.d(TAG, config.appid + "@" + config.region + ": " + message);
        }
    }
}
