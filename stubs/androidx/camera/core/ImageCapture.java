// Stand-in for the camera library (CameraX, in the 1.0-beta form that the app calls; no served CameraX has it):
// still pictures (the app only names the type and its flash mode).
package androidx.camera.core;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;

    private ImageCapture() {
    }
}
