/*
 * Puts a SurfaceView inside this view, laid out to fill it, and starts the given CameraSource on
 * that surface once a start request and a live surface exist together. Whichever of the two comes
 * second triggers the start. stop passes straight to the camera source. The camera permission is
 * checked here and requested through the hosting activity, whose onRequestPermissionsResult must
 * forward the answer here so the stored callback runs.
 */
package com.lge.cac.partner.qrcode.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;

/**
 * Shows the camera preview on a SurfaceView that fills this view. It starts the CameraSource once
 * both start() was called and the surface exists, and asks for the camera permission.
 */
public class CameraSourcePreview extends ViewGroup {
    private static final String TAG = "CameraSourcePreview";

    /** The request code the scan screen checks in onRequestPermissionsResult. */
    public static final int CAMERA_PERMISSION_REQUEST = 1001;

    private final SurfaceView surfaceView;
    /**
     * Set by start and cleared only after the camera has started, so a surface created again later
     * does not restart the camera by itself.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    /**
     * Held from a permission request until the first granted answer; a second request replaces it.
     */
    private Runnable onPermissionGranted;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    /**
     * True when the camera permission is held. Otherwise, when request is true, asks for it and
     * keeps onGranted to run once it is granted.
     */
    public boolean isPermissionGranted(boolean request, Runnable onGranted) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (request) {
            onPermissionGranted = onGranted;
            // The context must be an Activity, or this cast throws ClassCastException.
            ActivityCompat.requestPermissions((Activity) getContext(),
                    new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, because only the camera permission is requested; a
        // denied answer leaves the callback stored.
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && onPermissionGranted != null) {
            onPermissionGranted.run();
            onPermissionGranted = null;
        }
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        startRequested = true;
        startIfReady();
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable && cameraSource != null) {
            // If start throws, startRequested stays true, and the next surfaceCreated tries again.
            cameraSource.start(surfaceView.getHolder());
            startRequested = false;
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceAvailable = true;
            try {
                // Errors are logged here because a surface callback cannot throw IOException.
                startIfReady();
            } catch (IOException e) {
                Log.e(TAG, "Could not start the camera source.", e);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only the flag changes; the camera keeps running until stop is called.
            surfaceAvailable = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Gives the surface the whole of this view, in the view's own coordinates.
        surfaceView.layout(0, 0, right - left, bottom - top);
    }
}
