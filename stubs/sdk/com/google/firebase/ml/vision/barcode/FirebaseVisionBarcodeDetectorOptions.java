// Stand-in for Firebase ML Vision's detector options (no registry serves it).
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {

    private final int mFormats;

    private FirebaseVisionBarcodeDetectorOptions(int formats) {
        mFormats = formats;
    }

    public int getBarcodeFormats() {
        return mFormats;
    }

    public static class Builder {
        /**
         * Starts at 0, no format; Firebase's builder defaults to all formats.
         */
        private int mFormats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            mFormats = format;
            for (int f : moreFormats) {
                mFormats |= f;
            }
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(mFormats);
        }
    }
}
