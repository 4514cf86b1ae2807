/*
 * Wraps each input, either a bitmap or an NV21 camera buffer described by FrameMetadata, in a
 * detector image and passes it to one detector. A flag is set under this object's lock before
 * detection and cleared when the task succeeds or fails, so only one detection runs at a time and
 * inputs arriving meanwhile are not queued. Results go to the listener set most recently, together
 * with the overlay and the metadata given for that input.
 */
package com.lge.cac.partner.qrcode.common;

import android.graphics.Bitmap;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs the barcode detector on camera frames or bitmaps and tells the listener the result on the
 * main thread. A frame that arrives while a detection is running is dropped.
 */
public class BarcodeScanningProcessor implements VisionImageProcessor {

    public interface BarcodeResultListener {
        void onSuccess(Bitmap bitmap, List<FirebaseVisionBarcode> barcodes, FrameMetadata frameMetadata,
                       GraphicOverlay graphicOverlay);

        void onFailure(Exception e);
    }

    private final FirebaseVisionBarcodeDetector detector;
    private BarcodeResultListener listener;
    /**
     * Guarded by this object's monitor: detect checks and sets it on the caller's thread, and done
     * clears it from the task callbacks.
     */
    private boolean processing = false;

    public BarcodeScanningProcessor(FirebaseVisionBarcodeDetector detector) {
        this.detector = detector;
    }

    public void setBarcodeResultListener(BarcodeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void process(Bitmap bitmap, GraphicOverlay graphicOverlay) {
        // Bitmaps carry no frame metadata, so the listener receives null for it.
        detect(FirebaseVisionImage.fromBitmap(bitmap), null, graphicOverlay);
    }

    @Override
    public void process(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
        // The format is fixed to NV21 to match CameraSource. Rotation is the 0 to 3 quarter-turn
        // count that CameraSource stores in FrameMetadata.
        FirebaseVisionImageMetadata metadata = new FirebaseVisionImageMetadata.Builder()
                .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
                .setWidth(frameMetadata.getWidth())
                .setHeight(frameMetadata.getHeight())
                .setRotation(frameMetadata.getRotation())
                .build();
        detect(FirebaseVisionImage.fromByteBuffer(data, metadata), frameMetadata, graphicOverlay);
    }

    private void detect(final FirebaseVisionImage image, final FrameMetadata frameMetadata,
                        final GraphicOverlay graphicOverlay) {
        // The check and the set happen in one synchronized block, so two threads cannot both see
        // false and start detections together.
        synchronized (this) {
            if (processing) {
                return;
            }
            processing = true;
        }
        // Task listeners without an executor run on the main thread.
        detector.detectInImage(image)
                .addOnSuccessListener(barcodes -> {
                    // The flag is cleared before the listener runs, so a listener that takes time
                    // does not hold off the next input.
                    done();
                    if (listener != null) {
                        listener.onSuccess(image.getBitmap(), barcodes, frameMetadata, graphicOverlay);
                    }
                })
                .addOnFailureListener(e -> {
                    done();
                    if (listener != null) {
                        listener.onFailure(e);
                    }
                });
    }

    private synchronized void done() {
        processing = false;
    }

    @Override
    public void stop() {
        // CameraSource calls this when its processor is replaced or released; the detector is
        // closed afterwards.
        detector.close();
    }
}
