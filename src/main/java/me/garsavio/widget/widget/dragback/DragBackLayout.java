/*
 * Lets the user drag an activity's content to the right and finishes the activity when the content
 * leaves the screen. attachToActivity must run first: it moves the decor view's first child into
 * this layout and puts this layout into the decor view; until then touches are ignored. A
 * ViewDragHelper with DragCallback tracks the drag. Only the content view can be captured, from an
 * enabled edge; positions are clamped to 0 through the width. On release the content settles at 0
 * or at the full width, stepped from computeScroll. mContentLeft keeps the offset, so a new layout
 * does not snap the content back.
 */
package me.garsavio.widget.widget.dragback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an activity's content and lets the user drag it to the right from the left edge (or from
 * anywhere, with EDGE_ALL); let go past a third of the width, the activity finishes.
 */
public class DragBackLayout extends FrameLayout {

    /**
     * On a 1080 px wide layout, a release past 324 px finishes the activity.
     */
    private static final float FINISH_THRESHOLD = 0.3f;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    /**
     * Kept as well as given to the helper, because tryCaptureView checks it for EDGE_ALL.
     */
    private int mEdgeFlags = ViewDragHelper.EDGE_LEFT;
    private int mContentLeft;

    public DragBackLayout(Context context) {
        this(context, null);
    }

    public DragBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1.0 uses the helper's normal touch slop.
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(mEdgeFlags);
    }

    /**
     * Which edges start a drag, as ViewDragHelper.EDGE_* flags.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Moves the decor view's content into this layout, and this layout into the decor view.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child becomes the draggable content.
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        mContentView = content;
        decor.addView(this);
    }

    /**
     * Slides the content out to the right; the activity finishes when it is gone.
     */
    public void scrollToFinishActivity() {
        if (mContentView == null) {
            return;
        }
        // Reaching the full width makes onViewPositionChanged finish the activity.
        mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        try {
            // If the helper throws ArrayIndexOutOfBoundsException, the layout does not intercept
            // and the event goes on to the children.
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout puts the content back at 0; offsetting by the difference restores the drag, for
        // example +300 when mContentLeft is 300.
        if (mContentView != null && mContentLeft != 0) {
            mContentView.offsetLeftAndRight(mContentLeft - mContentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            // Asks for the next frame until the helper has settled.
            postInvalidateOnAnimation();
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        private boolean mEdgeTouched;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // EDGE_ALL allows a capture anywhere; otherwise the pointer must have touched an
            // enabled edge, and mEdgeTouched remembers an edge touch reported earlier in the
            // gesture.
            return child == mContentView
                    && (mEdgeFlags == ViewDragHelper.EDGE_ALL || mEdgeTouched
                    || mDragHelper.isEdgeTouched(mEdgeFlags, pointerId));
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            mEdgeTouched = true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // A drag to -20 stays at 0, and one past the width stays at the width.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat horizontal moves as drags of this view.
            return getWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // isFinishing stops a second finish, since this runs again for each frame spent at the
            // full width.
            if (left >= getWidth() && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                // No exit animation, because the content has already slid off the screen.
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Cleared so the next gesture again needs an edge touch.
            mEdgeTouched = false;
            // Any rightward velocity finishes; otherwise a left of 400 on a 1080 px width, above
            // 324, also finishes, while 200 returns to 0.
            int left = xvel > 0 || releasedChild.getLeft() > getWidth() * FINISH_THRESHOLD ? getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
