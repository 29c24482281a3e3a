// Stand-in for the camera library (CameraX, in the 1.0-beta form that the app calls; no served CameraX has it):
// frame analysis (the app only names the type).
package androidx.camera.core;

public final class ImageAnalysis extends UseCase {
    private ImageAnalysis() {
    }
}
