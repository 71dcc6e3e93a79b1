/*
 * Provides a vertical layout that puts a refresh header above its inflated children and opens that
 * header when the first ScrollView child is dragged down from its top. onInterceptTouchEvent
 * claims a vertical move beyond the touch slop when the header is already showing or the scroll
 * view is at its top. onTouchEvent then resizes the header on each move, and on release it starts
 * a refresh, snaps the header closed or holds it fully open. Header position is expressed as a top
 * margin equal to the visible height minus mHeaderViewHeight, so -mHeaderViewHeight means closed
 * and 0 means fully open. mHeaderState tracks pulling, ready-to-release and refreshing, and the
 * client calls onRefreshComplete to close the header after OnRefresh.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

public class PullToRefreshView extends LinearLayout {
    private RefreshHeaderView mHeaderView;

    /**
     * This is the header's full height, and every top-margin calculation is measured against it.
     */
    int mHeaderViewHeight;
    RelativeLayout mHeaderViewContent;

    private static final int RELEASE_TO_REFRESH = 3;
    private static final int REFRESHING = 4;
    private static final int PULL_TO_REFRESH = 2;

    private ScrollView mScrollView;

    private OnRefreshListener mRefreshListener;

    private int mTouchSlop;

    private int mHeaderState;
    private int mLastMotionY;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = new RefreshHeaderView(context);
        mHeaderViewContent = (RelativeLayout) mHeaderView.findViewById(me.garsavio.widget.WidgetResources.id.xlistview_header_content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(mHeaderView, params);
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new PullToRefreshLayoutListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML children exist only after inflation, so the ScrollView search happens here. The
        // header added in init is not a ScrollView and is skipped.
        initScrollView();
    }

    private void initScrollView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ScrollView) {
                mScrollView = (ScrollView) child;
                break;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw screen Y stays stable while resizing the header shifts this view's content.
        int it = (int) ev.getRawY();
        switch (ev.getAction()) {
            // Action codes 0, 1, 2 and 3 are the MotionEvent down, up, move and cancel actions.
            case 0:
                mLastMotionY = it;
                break;
            case 2:
                int delta = it - mLastMotionY;
                if (Math.abs(delta) > mTouchSlop) {
                    // Resetting the reference here means onTouchEvent's first delta starts from
                    // the point of interception.
                    mLastMotionY = it;
                    return isRefreshViewScroll(delta);
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int it = (int) event.getRawY();
        switch (event.getAction()) {
            case 2:
                int delta = it - mLastMotionY;
                mLastMotionY = it;
                headerPrepareToRefresh(delta);
                break;
            case 1:
            case 3:
                if (mHeaderState == REFRESHING) {
                    // While refreshing, a pulled-open header snaps back to exactly its full height
                    // instead of starting a second refresh.
                    if (getHeaderTopMargin() >= 0) {
                        updateHeaderViewTopMargin(0, true);
                    }
                } else {
                    int topMargin = getHeaderTopMargin();
                    // For example, with a header of 100, a visible height of 60 gives a margin of
                    // -40, so the header animates closed. A margin of 0 or more triggers a
                    // refresh.
                    if (topMargin >= 0) {
                        headerRefreshing();
                    } else if (topMargin < 0 && topMargin > -mHeaderViewHeight) {
                        updateHeaderViewTopMargin(-mHeaderViewHeight, true);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean isRefreshViewScroll(int deltaY) {
        if (mScrollView == null) {
            // This also covers views built in code, where onFinishInflate never ran.
            initScrollView();
        }
        return mHeaderView.getVisiableHeight() > 0
                || (deltaY > 0 && mScrollView != null && mScrollView.getScrollY() == 0);
    }

    private void headerPrepareToRefresh(int deltaY) {
        // small moves are doubled so the header still follows the finger
        int scaledDeltaY = Math.abs(deltaY) < 2 ? deltaY * 2 : deltaY;
        // For example, with a header of 100, 50 visible and a move of 10, the result is 8 + 50 -
        // 100 = -42, which shows 58. A move of 1 is doubled to 2, and 1.6 is truncated to 1.
        int newTopMargin = (int) (scaledDeltaY * 0.8f) + mHeaderView.getVisiableHeight() - mHeaderViewHeight;
        updateHeaderViewTopMargin(newTopMargin, false);
    }

    /**
     * The first argument is a target top margin, not a delta. Past full height, the header shows
     * state 1 (release), and otherwise it shows state 0 (pull). A refresh in progress keeps its
     * state.
     */
    private void updateHeaderViewTopMargin(int delta, boolean smoothScrool) {
        int newTopMargin = delta + mHeaderViewHeight;
        if (mHeaderState != REFRESHING) {
            if (newTopMargin > mHeaderViewHeight) {
                mHeaderView.setState(1);
                mHeaderState = RELEASE_TO_REFRESH;
            } else {
                mHeaderView.setState(0);
                mHeaderState = PULL_TO_REFRESH;
            }
        }
        if (smoothScrool) {
            mHeaderView.scrollHeaderTo(mHeaderView.getVisiableHeight(), mHeaderViewHeight + delta);
        } else {
            mHeaderView.setVisiableHeight(mHeaderViewHeight + delta);
        }
    }

    private void headerRefreshing() {
        if (mRefreshListener != null) {
            // The state is set first so that the margin update below does not overwrite the
            // header's state.
            mHeaderState = REFRESHING;
            updateHeaderViewTopMargin(0, true);
            mHeaderView.setState(2);
            mRefreshListener.OnRefresh();
        } else {
            // Without a listener, the header closes immediately.
            onRefreshComplete();
        }
    }

    public void onRefreshComplete() {
        updateHeaderViewTopMargin(-mHeaderViewHeight, true);
        // The margin update above ran while the state was still REFRESHING, so it left the header
        // state alone. The state is therefore reset explicitly here.
        mHeaderView.setState(0);
        mHeaderState = PULL_TO_REFRESH;
    }

    private int getHeaderTopMargin() {
        return mHeaderView.getVisiableHeight() - mHeaderViewHeight;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    private final class RefreshHeaderView extends XListViewHeader {
        private Scroller mScroller = new Scroller(getContext());

        public RefreshHeaderView(Context context) {
            super(context);
        }

        @Override
        public final void computeScroll() {
            // Each frame copies the scroller's current Y into the header height and schedules
            // another frame until the 400 ms animation ends.
            if (mScroller.computeScrollOffset()) {
                mHeaderView.setVisiableHeight(mScroller.getCurrY());
                postInvalidate();
            }
            super.computeScroll();
        }

        public final void scrollHeaderTo(int currHeight, int destHeight) {
            mScroller.startScroll(0, currHeight, 0, destHeight - currHeight, 400);
            invalidate();
        }
    }

    public interface OnRefreshListener {
        void OnRefresh();
    }
}
