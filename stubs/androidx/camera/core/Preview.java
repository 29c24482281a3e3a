// Stand-in for the camera library (CameraX, in the 1.0-beta form that the app calls; no served CameraX has it):
// the viewfinder stream, shown by the surface provider it is given (a PreviewView).
package androidx.camera.core;

public final class Preview extends UseCase {
    /** Where the preview frames go. */
    public interface SurfaceProvider {
        void onSurfaceRequested(CameraInfo cameraInfo);
    }

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        if (provider != null && getCamera() != null) {
            provider.onSurfaceRequested(getCamera().getCameraInfo());
        }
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

        public Preview build() {
            return new Preview();
        }
    }
}
