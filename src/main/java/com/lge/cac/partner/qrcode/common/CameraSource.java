/*
 * Opens the camera facing the chosen way, picks the supported preview size nearest 640x480 and a
 * rotation for the current screen, then streams frames through two reusable callback buffers. The
 * camera callback stores each frame as the single pending frame under processorLock and wakes a
 * worker thread. The worker takes that frame, runs the current processor on it and gives the
 * buffer back to the camera. start and stop are synchronized on the object and pair up, so the
 * source can be started again; release also stops the processor.
 */
package com.lge.cac.partner.qrcode.common;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.firebase.ml.common.FirebaseMLException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs the camera preview and hands each NV21 frame, with its FrameMetadata, to the frame
 * processor on a worker thread. While the processor is busy, newer frames replace the one that
 * waits, so it always gets the latest.
 */
@SuppressWarnings("deprecation")
public class CameraSource {
    private static final String TAG = "CameraSource";

    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;

    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private final Activity activity;
    private final GraphicOverlay graphicOverlay;
    private int facing = CAMERA_FACING_BACK;

    /**
     * Non-null from a successful start until stop. start, stop and returnBuffer read it under this
     * object's monitor.
     */
    private Camera camera;
    private int width;
    private int height;
    private int rotation;

    /**
     * Guards frameProcessor and pendingFrame, and is the monitor the worker waits on for a new
     * frame.
     */
    private final Object processorLock = new Object();
    private VisionImageProcessor frameProcessor;
    /**
     * At most one frame waits here; a newer frame replaces it, and the replaced buffer goes back
     * to the camera.
     */
    private byte[] pendingFrame;
    private Thread processingThread;

    public CameraSource(Activity activity, GraphicOverlay overlay) {
        this.activity = activity;
        this.graphicOverlay = overlay;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setMachineLearningFrameProcessor(VisionImageProcessor processor) {
        synchronized (processorLock) {
            if (frameProcessor != null) {
                frameProcessor.stop();
            }
            frameProcessor = processor;
        }
    }

    /** Opens the camera and starts its preview on the given surface. */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        // A second start while the camera is open does nothing, so the camera is never opened
        // twice.
        if (camera != null) {
            return;
        }
        int cameraId = findCamera(facing);
        if (cameraId < 0) {
            throw new IOException("No camera faces the requested way");
        }
        camera = Camera.open(cameraId);

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        // Read back from the camera, so the buffer size and FrameMetadata use the size the camera
        // reports.
        width = camera.getParameters().getPreviewSize().width;
        height = camera.getParameters().getPreviewSize().height;

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = frameRotation(info);
        // Example: 90 degrees becomes 1, the quarter-turn count that FrameMetadata carries.
        rotation = degrees / 90;
        // For the front camera the display turn is the complement, e.g. 90 gives (360 - 90) % 360
        // = 270.
        camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - degrees) % 360 : degrees);

        // NV21 uses 12 bits per pixel, so 640x480 needs 640 * 480 * 12 / 8 = 460800 bytes.
        int bufferSize = width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
        // With two buffers, the camera can fill one while the worker holds the other. If both are
        // held, the camera has no buffer until one is returned.
        for (int i = 0; i < 2; i++) {
            camera.addCallbackBuffer(new byte[bufferSize]);
        }
        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                onFrame(data);
            }
        });
        camera.setPreviewDisplay(holder);
        camera.startPreview();

        // The worker starts only after the preview does; stop interrupts it.
        processingThread = new Thread(this::processFrames, "CameraSourceFrames");
        processingThread.start();
    }

    /** Stops the preview and closes the camera; start may be called again. */
    public synchronized void stop() {
        if (processingThread != null) {
            // The interrupt ends processFrames in both states: while it waits (through
            // InterruptedException) and while it loops (through the checked interrupt flag).
            processingThread.interrupt();
            processingThread = null;
        }
        synchronized (processorLock) {
            // Drops any waiting frame, so a worker started later does not process a frame from the
            // closed camera.
            pendingFrame = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallbackWithBuffer(null);
            try {
                camera.setPreviewDisplay(null);
            } catch (IOException e) {
                Log.e(TAG, "Could not clear the preview display", e);
            }
            camera.release();
            camera = null;
        }
    }

    /** Stops the camera and the frame processor for good. */
    public void release() {
        stop();
        synchronized (processorLock) {
            if (frameProcessor != null) {
                frameProcessor.stop();
                frameProcessor = null;
            }
        }
    }

    private void onFrame(byte[] data) {
        synchronized (processorLock) {
            // camera is null after stop. While it is open, the replaced frame's buffer is handed
            // back so the camera keeps both buffers in use.
            if (pendingFrame != null && camera != null) {
                camera.addCallbackBuffer(pendingFrame);
            }
            pendingFrame = data;
            // Wakes the worker waiting in processFrames.
            processorLock.notifyAll();
        }
    }

    private void processFrames() {
        while (!Thread.currentThread().isInterrupted()) {
            byte[] frame;
            VisionImageProcessor processor;
            synchronized (processorLock) {
                while (pendingFrame == null) {
                    try {
                        processorLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                frame = pendingFrame;
                pendingFrame = null;
                // The processor is taken under the lock together with the frame. It then runs
                // outside the lock, so detection never blocks the camera callback.
                processor = frameProcessor;
            }
            try {
                if (processor != null) {
                    // Width, height and rotation are the values set by the latest start.
                    processor.process(ByteBuffer.wrap(frame), new FrameMetadata(width, height, rotation),
                            graphicOverlay);
                }
            } catch (FirebaseMLException | RuntimeException e) {
                Log.e(TAG, "Frame processing failed", e);
            } finally {
                // The buffer is returned even when the processor throws; otherwise the camera
                // would soon run out of its two buffers.
                returnBuffer(frame);
            }
        }
    }

    /**
     * Synchronized with stop, so a buffer is never handed to a camera that stop is releasing.
     */
    private synchronized void returnBuffer(byte[] frame) {
        if (camera != null) {
            camera.addCallbackBuffer(frame);
        }
    }

    /**
     * Returns the first camera id facing the requested way, or -1 when none does; start turns -1
     * into an IOException.
     */
    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // The distance is the sum of the width and height differences, e.g. 640x360 scores
                // 120 and 800x600 scores 280. On a tie the size listed first stays; with no list
                // the result is null and start keeps the camera's own size.
                int diff = Math.abs(size.width - PREVIEW_WIDTH) + Math.abs(size.height - PREVIEW_HEIGHT);
                if (best == null || diff < Math.abs(best.width - PREVIEW_WIDTH) + Math.abs(best.height - PREVIEW_HEIGHT)) {
                    best = size;
                }
            }
        }
        return best;
    }

    /** Degrees the frames must turn to stand upright on the screen as it is held now. */
    private int frameRotation(Camera.CameraInfo info) {
        int screen;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                screen = 90;
                break;
            case Surface.ROTATION_180:
                screen = 180;
                break;
            case Surface.ROTATION_270:
                screen = 270;
                break;
            default:
                screen = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + screen) % 360;
        }
        return (info.orientation - screen + 360) % 360;
    }
}
