/*
 * Turns touch gestures and Scroller animation into moves of two shared values: mCurrentItem and
 * mScrollOffset. The GestureDetector passes drags straight to scrollItems. Flings, animated
 * setCurrentItem and justify start the Scroller, and the mAnimation runnable, posted once per
 * frame, feeds its progress to scrollItems and settles the wheel at the end. scrollItems is the
 * one place scrolling changes the current item, so listeners hear of every item passed. onDraw
 * asks the adapter for a view per visible slot, reusing the previous frame's views, and draws each
 * one shifted by the offset. The item height is measured once from item 0 and cached until the
 * adapter is replaced or invalidated.
 */
package com.lge.cac.partner.wheelcontrol;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lge.cac.partner.wheelAdapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: it draws the adapter's item views around the current item, which sits
 * in the centre band, and scrolls them by drag and fling, settling on the nearest item. A cyclic
 * wheel wraps around its ends. Every change of the current item, by scrolling or by
 * setCurrentItem, is reported to the changing listeners; the wheel redraws when its adapter
 * reports a change.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    /**
     * Length in milliseconds of an animated setCurrentItem and of each settling scroll.
     */
    private static final int SCROLL_DURATION = 300;

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean mCyclic;
    private int mWheelType;
    private Drawable mCenterDrawable;
    private boolean mCustomDrawable;

    private int mItemHeight;
    /** How far the items are drawn below their rest position, in pixels. */
    private int mScrollOffset;
    /**
     * Scroller Y seen on the previous animation frame; it is reset to 0 before every scroll
     * starts, because each scroll starts at y 0.
     */
    private int mLastScrollerY;

    /** Parent handed to the adapter when it inflates item views; it is never attached. */
    private final LinearLayout mItemsParent;
    /**
     * One reusable item view per drawing slot, handed back to the adapter as convertView on the
     * next draw.
     */
    private final List<View> mItemViews = new ArrayList<View>();
    private final Paint mLinePaint = new Paint();
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A content change keeps the cached height and views, so a redraw is enough.
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // Zeroing the height makes getItemHeight measure item 0 again, and clearing the views
            // stops old ones being reused.
            mItemHeight = 0;
            mItemViews.clear();
            requestLayout();
            invalidate();
        }
    };

    private final Runnable mAnimation = new Runnable() {
        @Override
        public void run() {
            // The Scroller reports a running position, so only the change since the last frame is
            // applied. Example: positions 0, 12, 30 give moves of 12 and 18.
            if (mScroller.computeScrollOffset()) {
                int y = mScroller.getCurrY();
                int delta = y - mLastScrollerY;
                mLastScrollerY = y;
                if (delta != 0) {
                    scrollItems(delta);
                }
                // While frames remain the runnable reposts itself; once the Scroller is done it
                // falls through to justify, which may start one more short scroll to centre the
                // item.
                if (!mScroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            justify();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mItemsParent = new LinearLayout(context);
        mItemsParent.setOrientation(LinearLayout.VERTICAL);
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling or settle, so the finger takes over from the
                // current position.
                mScroller.forceFinished(true);
                removeCallbacks(mAnimation);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous position minus the new one, so it is negated to move
                // the items with the finger.
                scrollItems((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling starts at y 0 with very wide limits, so the Scroller does not clamp
                // it. scrollItems does the stopping at the ends of a non-cyclic wheel.
                mLastScrollerY = 0;
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postOnAnimation(mAnimation);
                return true;
            }
        });
    }

    /** Kept for the callers that name a wheel style; every wheel draws the same way. */
    public void setWheelType(int wheelType) {
        mWheelType = wheelType;
    }

    public void setVisibleItems(int count) {
        // Values below 1 are raised to 1, so the measured height is never zero items tall.
        mVisibleItems = Math.max(count, 1);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /** The band drawn behind the current item while setCustomDrawable(true) is on. */
    public void setCenterDrawable(Drawable drawable) {
        mCenterDrawable = drawable;
        invalidate();
    }

    /** True draws the centre drawable behind the current item; false marks it with two lines. */
    public void setCustomDrawable(boolean custom) {
        mCustomDrawable = custom;
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (mViewAdapter != null) {
            // Unregistering stops the old adapter from invalidating this wheel after the swap.
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = adapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        // Called directly to drop the height and views cached from the old adapter; mCurrentItem
        // is kept as it was.
        mDataObserver.onInvalidated();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        // Duplicates are not checked, so a listener added twice is called twice.
        mChangingListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index outside the items wraps on a cyclic wheel and is ignored otherwise. Animated, the
     * wheel scrolls there (the short way round when cyclic); the listeners hear of each item it
     * passes.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            // Example: with 5 items, -1 wraps to 4 and 7 wraps to 2.
            index = wrap(index, count);
        }
        if (index == mCurrentItem) {
            return;
        }
        mScroller.forceFinished(true);
        removeCallbacks(mAnimation);
        if (animated) {
            int steps = index - mCurrentItem;
            // Takes the shorter way round. Example: 10 items, from 1 to 9 is 8 steps forward, more
            // than 5, so it becomes -2. The wheel scrolls 2 items down, through 0 to 9.
            if (mCyclic && Math.abs(steps) > count / 2) {
                steps += steps > 0 ? -count : count;
            }
            mLastScrollerY = 0;
            // Negative steps give a positive distance, and a positive distance moves the items
            // down, toward lower indices. Subtracting mScrollOffset also cancels any part-scrolled
            // amount, so the scroll ends exactly centred.
            mScroller.startScroll(0, 0, 0, -steps * getItemHeight() - mScrollOffset, SCROLL_DURATION);
            postOnAnimation(mAnimation);
        } else {
            // A jump without animation drops any part-scrolled offset and notifies the listeners
            // once, with the old and new index.
            mScrollOffset = 0;
            changeCurrentItem(index);
            invalidate();
        }
    }

    private int getItemsCount() {
        return mViewAdapter != null ? mViewAdapter.getItemsCount() : 0;
    }

    private static int wrap(int index, int count) {
        // The extra "+ count" makes negative indices wrap forward, since Java's % keeps the sign
        // of the dividend.
        return ((index % count) + count) % count;
    }

    private void changeCurrentItem(int index) {
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            // Loops over a copy, so a listener may add listeners during its callback.
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /**
     * Moves the items by delta pixels (down when positive). Whenever a neighbour comes nearer the
     * centre than the current item, it becomes the current item. A wheel that is not cyclic stops
     * half an item past either end.
     */
    private void scrollItems(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int height = getItemHeight();
        int item = mCurrentItem;
        mScrollOffset += delta;
        // Moving past half an item hands the centre to the neighbour and shifts the offset by one
        // item. Example: height 40, offset 0, delta 25 gives offset 25, which is over 20, so the
        // item drops by one and the offset becomes -15.
        while (mScrollOffset > height / 2 && (mCyclic || item > 0)) {
            item--;
            mScrollOffset -= height;
        }
        while (mScrollOffset < -height / 2 && (mCyclic || item < count - 1)) {
            item++;
            mScrollOffset += height;
        }
        // Reached only at an end of a non-cyclic wheel: the offset is clamped to half an item and
        // a running fling is stopped. Example: at item 0, delta 30 gives offset 30, which is
        // clamped to 20.
        if (Math.abs(mScrollOffset) > height / 2) {
            mScrollOffset = mScrollOffset > 0 ? height / 2 : -height / 2;
            mScroller.forceFinished(true);
        }
        changeCurrentItem(mCyclic ? wrap(item, count) : item);
        invalidate();
    }

    /** Settles the current item in the centre band. */
    private void justify() {
        // A zero offset already means centred, so no animation is posted and the settle chain
        // ends.
        if (mScrollOffset != 0) {
            mLastScrollerY = 0;
            mScroller.startScroll(0, 0, 0, -mScrollOffset, SCROLL_DURATION);
            postOnAnimation(mAnimation);
        }
    }

    private int getItemHeight() {
        if (mItemHeight == 0 && getItemsCount() > 0) {
            // Measures item 0 with no size limits and caches its height; every item is drawn at
            // this height.
            View view = mViewAdapter.getItem(0, null, mItemsParent);
            if (view != null) {
                int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                view.measure(unspecified, unspecified);
                mItemHeight = view.getMeasuredHeight();
            }
        }
        if (mItemHeight > 0) {
            return mItemHeight;
        }
        // 40 dp is used while there are no items or item 0 measures zero; it is not cached, so a
        // later call measures again.
        return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth();
        // Unless the parent fixes the width, it is the widest item view. This inflates and
        // measures every item in the adapter.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < getItemsCount(); i++) {
                View view = mViewAdapter.getItem(i, null, mItemsParent);
                if (view != null) {
                    view.measure(unspecified, unspecified);
                    width = Math.max(width, view.getMeasuredWidth());
                }
            }
        }
        // Example: 5 visible items of 40 px with padding 8 + 8 give 216 px; resolveSize then fits
        // this to the parent's limit.
        int height = getItemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getItemHeight();
        int width = getWidth();
        int centre = getHeight() / 2;
        // The centre band is one item tall and sits on the view's vertical centre; the current
        // item is drawn in it at offset 0.
        int bandTop = centre - height / 2;

        if (mCustomDrawable && mCenterDrawable != null) {
            mCenterDrawable.setBounds(0, bandTop, width, bandTop + height);
            mCenterDrawable.draw(canvas);
        } else {
            canvas.drawLine(0, bandTop, width, bandTop, mLinePaint);
            canvas.drawLine(0, bandTop + height, width, bandTop + height, mLinePaint);
        }

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // One item more than half on each side, so items sliding in from the edges are drawn
        // during a scroll. Example: 5 visible gives i from -3 to 3, seven slots.
        int half = mVisibleItems / 2 + 1;
        int slot = 0;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = wrap(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            View convertView = slot < mItemViews.size() ? mItemViews.get(slot) : null;
            View view = mViewAdapter.getItem(index, convertView, mItemsParent);
            if (view == null) {
                continue;
            }
            // slot advances only for views actually drawn, so near the ends of a non-cyclic wheel
            // the cache stays packed from slot 0.
            if (slot < mItemViews.size()) {
                mItemViews.set(slot, view);
            } else {
                mItemViews.add(view);
            }
            slot++;
            // Each view is sized to the wheel's width and one item height, then drawn shifted from
            // the band by i items plus the scroll offset.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
            canvas.save();
            canvas.translate(0, bandTop + i * height + mScrollOffset);
            view.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Once the finger moves, the parent is asked not to take the gesture, so a scrolling
            // container does not steal vertical drags.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A release not handled by the detector as a fling, with no scroll running, settles the
        // wheel on the nearest item. Flings settle through mAnimation instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && !handled && mScroller.isFinished()) {
            justify();
        }
        // Returns true on every event, including the first ACTION_DOWN, so the wheel keeps
        // receiving the rest of the gesture.
        return true;
    }
}
