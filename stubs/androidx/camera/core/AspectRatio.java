// Stand-in for the camera library (CameraX, in the 1.0-beta form that the app calls; no served CameraX has it):
// the aspect ratios a use case can ask for.
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
