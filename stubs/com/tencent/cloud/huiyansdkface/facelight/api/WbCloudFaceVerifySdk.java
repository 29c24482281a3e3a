// Stand-in for the face verification SDK (Tencent Huiyan). A verification films the user's face with the front
// camera and checks it at the vendor's service, neither of which exists here. The stand-in logs in when the
// order's data (InputData under "inputData") is complete, else reports the missing fields as a login failure; a
// verification started after that fails with an error code and message, for the order of the login. Callbacks
// arrive on the main thread.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class WbCloudFaceVerifySdk {
    private static final String NO_LIVENESS_CAMERA = "41004";
    private static final String PARAMS_MISSING = "11000";
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final Handler main = new Handler(Looper.getMainLooper());
    private InputData loggedIn;

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** The data of one verification order, as the app's server issued it. */
    public static class InputData implements Serializable {
        final String faceId;
        final String agreementNo;
        final String openApiAppId;
        final String openApiAppVersion;
        final String openApiNonce;
        final String openApiUserId;
        final String openApiSign;
        final FaceVerifyStatus.Mode verifyMode;
        final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        List<String> missing() {
            List<String> missing = new ArrayList<>();
            String[] names = {"faceId", "orderNo", "appId", "nonce", "userId", "sign", "licence"};
            String[] values = {faceId, agreementNo, openApiAppId, openApiNonce, openApiUserId, openApiSign, keyLicence};
            for (int i = 0; i < names.length; i++) {
                if (values[i] == null || values[i].isEmpty()) {
                    missing.add(names[i]);
                }
            }
            if (verifyMode == null) {
                missing.add("mode");
            }
            return missing;
        }
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        Serializable input = data == null ? null : data.getSerializable("inputData");
        List<String> missing = input instanceof InputData ? ((InputData) input).missing() : null;
        main.post(() -> {
            if (missing == null || !missing.isEmpty()) {
                loggedIn = null;
                listener.onLoginFailed(new WbFaceError(PARAMS_MISSING,
                        "parameters missing: " + (missing == null ? "inputData" : missing)));
            } else {
                loggedIn = (InputData) input;
                listener.onLoginSuccess();
            }
        });
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        InputData order = loggedIn;
        main.post(() -> listener.onFinish(new WbFaceVerifyResult(false, order == null ? null : order.agreementNo,
                new WbFaceError(NO_LIVENESS_CAMERA,
                        "no front camera for the liveness check on this device"))));
    }

    public void release() {
        loggedIn = null;
    }
}
