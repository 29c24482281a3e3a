// Stand-in for the camera library (CameraX, in the 1.0-beta form that the app calls; no served CameraX has it):
// the settings a VideoCapture is built from.
package androidx.camera.core.impl;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.VideoCapture;

public final class VideoCaptureConfig {
    private VideoCaptureConfig() {
    }

    public static final class Builder {
        private int aspectRatio = AspectRatio.RATIO_4_3;
        private int rotation;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture(aspectRatio, rotation);
        }
    }
}
