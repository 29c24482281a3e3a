/*
 * Holds the state for a CameraX session: the lens facing, the image, video, preview and analysis
 * use cases, the bound camera, an output file, the flash mode, the capture mode and an executor,
 * each starting unset or at zero.
 */
package com.torlaren.lettercircle.util.camera

import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.VideoCapture
import java.io.File
import java.util.concurrent.ExecutorService

class CameraController {
    private var lensFacing = 0
    private var imageCapture: ImageCapture? = null
    private var videoCapture: VideoCapture? = null
    private var camera: Camera? = null
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var outputFile: File? = null
    private var flashMode = 0
    /**
     * Capture starts in video mode.
     */
    private var captureMode = CaptureMode.VIDEO
    private var cameraExecutor: ExecutorService? = null

}
