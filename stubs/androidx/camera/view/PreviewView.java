// Stand-in for the camera library (CameraX, in the 1.0-beta form that the app calls; no served CameraX has it):
// the viewfinder view. With no image sensor there are no frames to show: it shows its background, and knows the
// camera whose preview it was given.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    public enum ScaleType { FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END }

    public enum ImplementationMode { SURFACE_VIEW, TEXTURE_VIEW }

    private ScaleType scaleType = ScaleType.FILL_CENTER;
    private ImplementationMode preferredImplementationMode = ImplementationMode.SURFACE_VIEW;
    private CameraInfo shownCamera;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ImplementationMode getPreferredImplementationMode() {
        return preferredImplementationMode;
    }

    public void setPreferredImplementationMode(ImplementationMode mode) {
        preferredImplementationMode = mode;
    }

    /** The provider for a Preview bound to the given camera. */
    public Preview.SurfaceProvider createSurfaceProvider(CameraInfo cameraInfo) {
        return camera -> shownCamera = camera;
    }
}
