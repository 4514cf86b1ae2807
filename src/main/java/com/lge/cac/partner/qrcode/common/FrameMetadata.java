package com.lge.cac.partner.qrcode.common;

/**
 * Size and rotation of one camera frame (rotation in FirebaseVisionImageMetadata's ROTATION_*
 * steps of 90 degrees).
 */
public class FrameMetadata {

    private final int width;
    private final int height;
    private final int rotation;

    public FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }
}
