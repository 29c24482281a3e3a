// Stand-in for the face verification SDK (Tencent Huiyan): the liveness check modes.
package com.tencent.cloud.huiyansdkface.facelight.process;

public final class FaceVerifyStatus {
    public enum Mode { GRADE }

    private FaceVerifyStatus() {
    }
}
