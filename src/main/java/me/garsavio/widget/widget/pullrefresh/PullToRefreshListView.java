/*
 * Wraps a ListView it creates itself and moves the whole list with translationY when the user
 * pulls past its top, or past its bottom when pull load is on. onInterceptTouchEvent watches each
 * gesture and takes it over once a move heads beyond an end, setting mPulling. From then on,
 * onTouchEvent moves the list by the finger's travel divided by FRICTION, and animates it back to
 * 0 on release. No listener hears about the pull; the class only gives the elastic motion.
 */
package me.garsavio.widget.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Holds a ListView that can be pulled past its top, and with pull load on past its bottom; on
 * release it springs back. getRefreshableView returns the list inside.
 */
public class PullToRefreshListView extends FrameLayout {

    /**
     * A 40 px finger move shifts the list by 20 px.
     */
    private static final float FRICTION = 2.0f;
    private static final int SPRING_BACK_DURATION = 250;

    /**
     * Created here rather than taken from layout XML; getRefreshableView is how callers reach it.
     */
    private final ListView mListView;
    private boolean mPullAnimation = true;
    private boolean mPullLoadEnabled = false;
    private float mLastY = -1;
    private boolean mPulling = false;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        addView(mListView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ListView getRefreshableView() {
        return mListView;
    }

    public void setPullAnimation(boolean pullAnimation) {
        mPullAnimation = pullAnimation;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    private boolean isAtTop() {
        // An empty list counts as at the top. Otherwise the first row must be showing with its top
        // not above the top padding.
        return mListView.getChildCount() == 0
                || (mListView.getFirstVisiblePosition() == 0 && mListView.getChildAt(0).getTop() >= mListView.getPaddingTop());
    }

    private boolean isAtBottom() {
        int count = mListView.getCount();
        // An empty adapter counts as at the bottom.
        if (count == 0) {
            return true;
        }
        int last = mListView.getChildCount() - 1;
        // The last item must be showing, with its bottom inside the padded height.
        return mListView.getLastVisiblePosition() == count - 1
                && mListView.getChildAt(last).getBottom() <= mListView.getHeight() - mListView.getPaddingBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mPullAnimation) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Cleared for each new gesture, so a new touch never starts out as a pull.
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                // A downward move at the top starts a pull; an upward move starts one only at the
                // bottom with pull load on.
                if ((dy > 0 && isAtTop()) || (dy < 0 && mPullLoadEnabled && isAtBottom())) {
                    mPulling = true;
                    // Reset so onTouchEvent measures travel from the point where the gesture was
                    // taken over.
                    mLastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture that was never taken over gets the FrameLayout's normal handling.
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - mLastY) / FRICTION;
                mLastY = ev.getY();
                float translation = mListView.getTranslationY() + dy;
                // Only the direction that started the pull is allowed.
                if (translation < 0 && !mPullLoadEnabled) {
                    translation = 0;
                }
                // Translation builds up over moves, so the list keeps following the finger until
                // release.
                mListView.setTranslationY(translation);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // Springs back over 250 ms from wherever the pull ended.
                mListView.animate().translationY(0).setDuration(SPRING_BACK_DURATION).start();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without moving the list.
                return true;
        }
    }

    /**
     * Scroll listener of the list inside.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mListView.setOnScrollListener(listener);
    }
}
