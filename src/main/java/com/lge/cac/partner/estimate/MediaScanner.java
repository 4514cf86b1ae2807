package com.lge.cac.partner.estimate;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Registers a saved file (the captured estimate picture) with the media store, so the gallery and
 * the share targets see it.
 */
public class MediaScanner {
    private final Context mContext;

    private MediaScanner(Context context) {
        mContext = context;
    }

    public static MediaScanner newInstance(Context context) {
        return new MediaScanner(context);
    }

    public void mediaScanning(String path) {
        MediaScannerConnection.scanFile(mContext, new String[]{path}, null, null);
    }
}
