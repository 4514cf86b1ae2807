package com.lge.cac.partner.qrcode.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view laid over the camera preview. The scan screen only hands it on with each frame; it
 * draws nothing of its own.
 */
public class GraphicOverlay extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
