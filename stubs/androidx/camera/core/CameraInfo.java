// Stand-in for the camera library (CameraX, in the 1.0-beta form that the app calls; no served CameraX has it):
// which of the device's cameras a bound camera is.
package androidx.camera.core;

public final class CameraInfo {
    private final int lensFacing;

    CameraInfo(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public int getLensFacing() {
        return lensFacing;
    }
}
