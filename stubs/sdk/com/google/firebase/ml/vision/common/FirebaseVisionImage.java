// Stand-in for Firebase ML Vision's image (no registry serves it): it holds the frame as the
// luminance plane that ZXing reads, from a Bitmap or from an NV21 camera frame.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.nio.ByteBuffer;

public class FirebaseVisionImage {

    private final LuminanceSource mSource;
    private final Bitmap mBitmap;

    private FirebaseVisionImage(LuminanceSource source, Bitmap bitmap) {
        mSource = source;
        mBitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new FirebaseVisionImage(new RGBLuminanceSource(width, height, pixels), bitmap);
    }

    /** An NV21 frame: its first width x height bytes are the luminance plane. */
    public static FirebaseVisionImage fromByteBuffer(ByteBuffer data, FirebaseVisionImageMetadata metadata) {
        ByteBuffer copy = data.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        int width = metadata.getWidth();
        int height = metadata.getHeight();
        return new FirebaseVisionImage(
                new PlanarYUVLuminanceSource(bytes, width, height, 0, 0, width, height, false), null);
    }

    public LuminanceSource getLuminanceSource() {
        return mSource;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
