// Stand-in for the SeekBarRangedView library (no registry serves it): a bar with two thumbs whose
// positions, from 0 to 1, go to the callback while dragging (onChanging) and when let go (onChanged).
package com.github.bradaza.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SeekBarRangedView extends View {

    public interface SeekBarRangedChangeCallback {
        void onChanged(float minValue, float maxValue);

        void onChanging(float minValue, float maxValue);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekBarRangedChangeCallback mCallback;
    private float mMin = 0f;
    private float mMax = 1f;
    private boolean mDraggingMax;

    public SeekBarRangedView(Context context) {
        super(context);
    }

    public SeekBarRangedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionCallback(SeekBarRangedChangeCallback callback) {
        mCallback = callback;
    }

    private float radius() {
        return getHeight() / 2f;
    }

    private float toX(float value) {
        return radius() + value * (getWidth() - 2 * radius());
    }

    private float toValue(float x) {
        float span = getWidth() - 2 * radius();
        return span <= 0 ? 0 : Math.max(0f, Math.min(1f, (x - radius()) / span));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        mPaint.setStrokeWidth(cy / 2);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(0), cy, toX(1), cy, mPaint);
        mPaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        canvas.drawLine(toX(mMin), cy, toX(mMax), cy, mPaint);
        canvas.drawCircle(toX(mMin), cy, radius() * 0.9f, mPaint);
        canvas.drawCircle(toX(mMax), cy, radius() * 0.9f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDraggingMax = Math.abs(value - mMax) <= Math.abs(value - mMin);
                // fall through: the nearer thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (mDraggingMax) {
                    mMax = Math.max(value, mMin);
                } else {
                    mMin = Math.min(value, mMax);
                }
                invalidate();
                if (mCallback != null) {
                    mCallback.onChanging(mMin, mMax);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mCallback != null) {
                    mCallback.onChanged(mMin, mMax);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
