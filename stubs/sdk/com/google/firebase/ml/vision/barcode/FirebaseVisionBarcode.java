// Stand-in for Firebase ML Vision's barcode result (no registry serves it).
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcode {

    public static final int FORMAT_QR_CODE = 256;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;

    private final String mRawValue;
    private final int mFormat;

    public FirebaseVisionBarcode(String rawValue, int format) {
        mRawValue = rawValue;
        mFormat = format;
    }

    public String getRawValue() {
        return mRawValue;
    }

    public int getFormat() {
        return mFormat;
    }

    /**
     * Only URL or text; Firebase's detector also reports Wi-Fi, contacts.
     */
    public int getValueType() {
        return mRawValue.matches("(?i)^https?://.*") ? TYPE_URL : TYPE_TEXT;
    }
}
