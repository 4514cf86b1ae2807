// Stand-in for Firebase ML Vision's frame description (no registry serves it).
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImageMetadata {

    public static final int IMAGE_FORMAT_NV21 = 17;
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;

    private final int mWidth;
    private final int mHeight;

    private FirebaseVisionImageMetadata(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /** The detector reads an NV21 frame's luminance plane, which a QR code decodes from in any rotation. */
    public static class Builder {
        private int mWidth;
        private int mHeight;

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setFormat(int format) {
            return this;
        }

        public Builder setRotation(int rotation) {
            return this;
        }

        public FirebaseVisionImageMetadata build() {
            return new FirebaseVisionImageMetadata(mWidth, mHeight);
        }
    }
}
