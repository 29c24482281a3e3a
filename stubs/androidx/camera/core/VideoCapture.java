// Stand-in for the camera library (CameraX, in the 1.0-beta form that the app calls; no served CameraX has it):
// video recording on a device camera. The device here has no image sensor: a recording started on a bound camera
// writes the file it was given (the bytes of the clip named by the system property camera.standin.clip, or none)
// when it is stopped, and then reports it saved through the callback, on the executor it was given. Errors (not
// bound, already recording, file not writable) are reported through the same callback.
package androidx.camera.core;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;

public final class VideoCapture extends UseCase {
    private static final int ERROR_RECORDING_IN_PROGRESS = 3;
    private static final int ERROR_FILE_IO = 4;
    private static final int ERROR_INVALID_CAMERA = 5;

    public interface OnVideoSavedCallback {
        void onVideoSaved(File file);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    private final int aspectRatio;
    private final int rotation;
    private File recording;
    private Executor executor;
    private OnVideoSavedCallback callback;

    public VideoCapture(int aspectRatio, int rotation) {
        this.aspectRatio = aspectRatio;
        this.rotation = rotation;
    }

    public synchronized void startRecording(File file, Executor executor, OnVideoSavedCallback callback) {
        if (getCamera() == null) {
            executor.execute(() -> callback.onError(ERROR_INVALID_CAMERA, "Not bound to a Camera", null));
            return;
        }
        if (recording != null) {
            executor.execute(() -> callback.onError(ERROR_RECORDING_IN_PROGRESS, "It is still in video recording!", null));
            return;
        }
        try {
            if (!file.exists() && !file.createNewFile()) {
                throw new IOException("cannot create " + file);
            }
        } catch (IOException e) {
            executor.execute(() -> callback.onError(ERROR_FILE_IO, "Unable to create the video file", e));
            return;
        }
        recording = file;
        this.executor = executor;
        this.callback = callback;
    }

    public synchronized void stopRecording() {
        if (recording == null) {
            return;
        }
        File file = recording;
        OnVideoSavedCallback done = callback;
        recording = null;
        callback = null;
        String clip = System.getProperty("camera.standin.clip");
        executor.execute(() -> {
            try {
                if (clip != null) {
                    Files.copy(new File(clip).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                done.onVideoSaved(file);
            } catch (IOException e) {
                done.onError(ERROR_FILE_IO, "Unable to write the video file", e);
            }
        });
    }
}
