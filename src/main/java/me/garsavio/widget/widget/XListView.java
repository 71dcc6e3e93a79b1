/*
 * Turns vertical drags on a ListView into pull-to-refresh and pull-to-load gestures. While the
 * list shows its first or last row, onTouchEvent grows the header's visible height or the footer's
 * bottom margin by the drag divided by OFFSET_RADIO, and shows the ready state once a threshold is
 * passed. On release it starts the refresh or the load and tells the XListViewListener. A Scroller
 * then animates the header or footer back, stepped by computeScroll, with mScrollBack saying which
 * one. The list is its own scroll listener, to learn the item count, and it forwards scroll events
 * to the listener given to setOnScrollListener.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import me.garsavio.widget.WidgetResources;

/**
 * ListView with pull-to-refresh at the top and load-more at the bottom. The XListViewListener hears
 * onRefresh and onLoadMore; the owner ends them with stopRefresh and stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Values of mScrollBack, telling computeScroll whether to drive the header height or the
	 * footer margin.
	 */
	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	/**
	 * Footer bottom margin, in pixels, beyond which a release loads more.
	 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Finger travel is divided by this, so a 18 px drag moves the header or footer by 10 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no reference position yet for the current gesture.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	private OnScrollListener mScrollListener;
	private XListViewListener mListViewListener;

	private XListViewHeader mHeaderView;
	RelativeLayout mHeaderViewContent;
	/**
	 * Full header content height, used as the refresh threshold and as the height the header keeps
	 * while refreshing; it is 0 until assigned.
	 */
	int mHeaderViewHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private XListViewFooter mFooterView;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mIsFooterReady = false;

	/**
	 * Updated from onScroll and compared with the last visible position to tell whether the last
	 * row is showing.
	 */
	private int mTotalItemCount;
	private int mScrollBack;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// super is needed because this class's own setOnScrollListener only stores the outside
		// listener.
		super.setOnScrollListener(this);
		mHeaderView = new XListViewHeader(context);
		mHeaderViewContent = (RelativeLayout) mHeaderView.findViewById(WidgetResources.id.xlistview_header_content);
		// Added as a non-selectable header so taps on it are not treated as item clicks.
		addHeaderView(mHeaderView, null, false);
		mFooterView = new XListViewFooter(context);
		mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new XListLayoutListener(this));
		// The footer starts collapsed, with no click listener.
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the first adapter.
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			// ListView on older platforms accepts footer views only before setAdapter, hence this
			// runs before super.setAdapter.
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	/**
	 * Hint shown on the header while pulling, in place of the default one.
	 */
	public void setPullHintInfo(String hint) {
		mHeaderView.setPullText(hint);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE rather than GONE, so the content keeps its layout and its height.
		mHeaderViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!mEnablePullLoad) {
			mFooterView.hide();
			mFooterView.setOnClickListener(null);
		} else {
			// Enabling clears any load that was never stopped, so the next pull or click can start
			// one.
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
			mFooterView.setOnClickListener(new XListLoadMoreListener(this));
		}
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			// The flag has to clear before resetHeaderHeight, or the header would settle at full
			// height instead of closing to 0.
			mPullRefreshing = false;
			resetHeaderHeight();
		}
		mHeaderView.setState(XListViewHeader.STATE_NORMAL);
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	public boolean getPullRefreshing() {
		return mPullRefreshing;
	}

	public boolean getPullLoading() {
		return mPullLoading;
	}

	public XListViewHeader getPullHeader() {
		return mHeaderView;
	}

	public XListViewFooter getLoadMoreFooter() {
		return mFooterView;
	}

	public void setXListViewListener(XListViewListener listener) {
		mListViewListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	private void updateHeaderHeight(float delta) {
		// The cast drops the fraction, so moves under 1 px do not change the height;
		// setVisiableHeight turns negative heights into 0.
		mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			// With a threshold of 100, a height of 120 shows ready and a height of 90 shows
			// normal.
			mHeaderView.setState(mHeaderView.getVisiableHeight() > mHeaderViewHeight
					? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
		}
		// Keeps the list pinned to its first row while the header grows.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = mHeaderView.getVisiableHeight();
		if (height == 0) {
			return;
		}
		// While refreshing, the header stays open at its full height.
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		// While refreshing, a header opened to 150 with a full height of 100 scrolls back to 100;
		// otherwise it scrolls back to 0.
		int finalHeight = mPullRefreshing && height > mHeaderViewHeight ? mHeaderViewHeight : 0;
		mScrollBack = SCROLLBACK_HEADER;
		// The scroller's Y value carries the height; computeScroll reads it each frame.
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// A margin of 40 plus a move of 15 gives 55, above 50, so the footer shows ready.
		int height = mFooterView.getBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			mFooterView.setState(height > PULL_LOAD_MORE_DELTA
					? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
		}
		mFooterView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	/**
	 * Asks the listener for more, once until stopLoadMore.
	 */
	final void startLoadMore() {
		if (!mPullLoading) {
			mPullLoading = true;
			mFooterView.setState(XListViewFooter.STATE_LOADING);
			if (mListViewListener != null) {
				mListViewListener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// At the top, a downward move opens the header; once it is open, upward moves
				// shrink it as well.
				if (getFirstVisiblePosition() == 0
						&& (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
					updateHeaderHeight(deltaY / OFFSET_RADIO);
				} else if (getLastVisiblePosition() == mTotalItemCount - 1
						&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
					// Negated so that pulling up, a negative deltaY, raises the margin.
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				}
				break;
			default:
				// Covers UP, CANCEL and any other action; the next gesture starts with a fresh
				// reference position.
				mLastY = -1;
				if (getFirstVisiblePosition() == 0) {
					if (mEnablePullRefresh && !mPullRefreshing
							&& mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
						// The flag and state are set before onRefresh, so a listener that calls
						// stopRefresh at once undoes them.
						mPullRefreshing = true;
						mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
						if (mListViewListener != null) {
							mListViewListener.onRefresh();
						}
					}
					// Runs after the flag is set, so a header that just started refreshing settles
					// at full height.
					resetHeaderHeight();
				}
				if (getLastVisiblePosition() == mTotalItemCount - 1) {
					if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
						startLoadMore();
					}
					resetFooterHeight();
				}
				break;
		}
		// The list still gets every event, so ordinary scrolling goes on during a pull.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// True while the animation runs; postInvalidate asks for another frame, which calls this
		// method again.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				mHeaderView.setVisiableHeight(mScroller.getCurrY());
			} else {
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mTotalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Told when the user pulls the list down to refresh, or up to load more.
	 */
	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
