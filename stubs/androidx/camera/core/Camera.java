// Stand-in for the camera library (CameraX, in the 1.0-beta form that the app calls; no served CameraX has it):
// a camera of the device that use cases are bound to.
package androidx.camera.core;

public final class Camera {
    private final CameraInfo cameraInfo;

    public Camera(int lensFacing) {
        cameraInfo = new CameraInfo(lensFacing);
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
