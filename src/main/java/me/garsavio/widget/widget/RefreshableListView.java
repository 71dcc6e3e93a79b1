/*
 * Extends a ListView with a pull-down header and a pull-up footer that follow the finger, then
 * fires refresh or load-more callbacks on release. Touch moves resize the header's visible height
 * or the footer's bottom margin by the finger distance divided by 1.8. On release, thresholds
 * decide whether RefreshListener.onRefresh or onLoadMore runs, and one shared Scroller animates
 * the part named by mScrollBack back into place through computeScroll. A gesture that travels
 * further across than down clears mEnabled, so the list ignores it until up or cancel. The list is
 * its own scroll listener, forwards to the caller's listener, and tracks the item count used for
 * end-of-list checks.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import me.garsavio.widget.WidgetResources;

@Deprecated
public class RefreshableListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Raw screen Y of the last touch handled; -1 means none yet, so the next onTouchEvent seeds it
	 * instead of computing a delta from a stale position.
	 */
	private float mLastY = -1.0F;
	private float xLast;
	private float yLast;
	private float xDistance;
	private float yDistance;
	private Scroller mScroller;
	private OnScrollListener mScrollListener;
	private RefreshableListView.RefreshListener mListViewListener;
	RelativeLayout mHeaderViewContent;
	private XListViewHeader mHeaderView;
	/**
	 * Header threshold in pixels: pulling the visible height past it arms a refresh, and during a
	 * refresh the header settles back to exactly this height.
	 */
	int mHeaderViewHeight;
	private boolean mEnablePullRefresh = true;
	/**
	 * Cleared when a gesture turns out horizontal; while false, interception and onTouchEvent both
	 * return false, and dispatchTouchEvent sets it back on up or cancel.
	 */
	private boolean mEnabled = true;
	private boolean mPullRefreshing = false;
	private XListViewFooter mFooterView;
	private boolean mPullLoading;
	private boolean mIsFooterReady = false;
	/**
	 * Item count from the last onScroll, which includes the header and footer rows, so
	 * mTotalItemCount - 1 is the footer position.
	 */
	private int mTotalItemCount;
	/**
	 * Selects what computeScroll animates: 0 for the header height, 1 for the footer margin; the
	 * last reset to run wins because both share one Scroller.
	 */
	private int mScrollBack;
	private static final String TAG = "RefreshableListView";
	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 200;
	private static final int PULL_LOAD_MORE_DELTA = 50;
	private static final float OFFSET_RADIO = 1.8F;
	private float mScrollDownY = 0.0F;
	private float mScrollMoveY = 0.0F;
	private boolean mNeedResetFooter;
	private boolean mIsAutoMore;
	private boolean mEnablePullLoad;
	/**
	 * The adapter the caller passed, kept apart from the HeaderViewListAdapter wrapper that
	 * super.getAdapter returns.
	 */
	private ListAdapter mainAdapter;
	private RefreshableListView.TouchListener mTouchListener;
	private HeaderListener mHeaderListener;

	public RefreshableListView(Context context) {
		super(context);
		this.initWithContext(context);
	}

	public RefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initWithContext(context);
	}

	public RefreshableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initWithContext(context);
	}

	private void initWithContext(Context context) {
		this.mScroller = new Scroller(context, new DecelerateInterpolator());
		// The override of setOnScrollListener only stores the caller's listener, so super is
		// called directly to make the list its own real listener.
		super.setOnScrollListener(this);
		this.mHeaderView = new XListViewHeader(context);
		this.mHeaderViewContent = (RelativeLayout) this.mHeaderView.findViewById(WidgetResources.id.xlistview_header_content);
		// Added as not selectable, so the header is row 0 of the wrapped adapter.
		this.addHeaderView(this.mHeaderView, (Object) null, false);
		this.mFooterView = new XListViewFooter(context);
		this.mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new RefreshableListLayoutListener(this));
		this.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
		if (!this.isInEditMode()) {
			this.resetHeaderHeight();
		}

	}

	public void setAdapter(ListAdapter adapter) {
		// The flag keeps repeated setAdapter calls from adding the footer twice; it is added
		// before super.setAdapter so the wrapper includes it.
		if (!this.mIsFooterReady) {
			this.mIsFooterReady = true;
			this.addFooterView(this.mFooterView);
		}

		this.mainAdapter = adapter;
		super.setAdapter(adapter);
	}

	/**
	 * Positions from this adapter do not count the header or footer rows; getSuperAdapter gives
	 * the wrapper that does.
	 */
	public ListAdapter getAdapter() {
		return this.mainAdapter;
	}

	public ListAdapter getSuperAdapter() {
		return super.getAdapter();
	}

	public XListViewHeader getPullHeader() {
		return this.mHeaderView;
	}

	public XListViewFooter getLoadMoreFooterView() {
		return this.mFooterView;
	}

	public void setRefreshEnabled(boolean enable) {
		this.mEnablePullRefresh = enable;
		if (!this.mEnablePullRefresh) {
			this.mHeaderViewContent.setVisibility(INVISIBLE);
			this.mHeaderView.hide();
		} else {
			this.mHeaderViewContent.setVisibility(VISIBLE);
			this.mHeaderView.show();
		}

	}

	public void setLoadMoreEnabled(boolean enable) {
		this.mEnablePullLoad = enable;
		// Disabling also drops the footer click listener. Enabling clears the loading flag, and in
		// auto mode it leaves the footer hidden until onScroll shows it.
		if (!this.mEnablePullLoad) {
			this.mFooterView.hide();
			this.mFooterView.setOnClickListener((OnClickListener) null);
		} else {
			this.mPullLoading = false;
			if (!this.mIsAutoMore) {
				this.mFooterView.show();
				this.mFooterView.setState(0);
				this.mFooterView.setOnClickListener(new RefreshableListLoadMoreListener(this));
			}
		}

	}

	public void onRefreshComplete() {
		// Clearing the flag first makes resetHeaderHeight collapse the header to 0 instead of to
		// the threshold.
		if (this.mPullRefreshing) {
			this.mPullRefreshing = false;
			this.resetHeaderHeight();
		}

	}

	public void onRefreshStart() {
		// When a release starts a refresh, onTouchEvent sets mPullRefreshing before calling this,
		// so the guard skips show() on that path.
		if (!this.mPullRefreshing) {
			this.mPullRefreshing = true;
			this.mHeaderView.show();
		}

	}

	public void onLoadMoreComplete() {
		if (this.mEnablePullLoad && this.mPullLoading) {
			this.mPullLoading = false;
			this.mFooterView.setState(0);
		}

	}

	public void setRefreshTime(String time) {
	}

	private void invokeOnScrolling() {
		if (this.mScrollListener instanceof RefreshableListView.ScrollingListener) {
			((RefreshableListView.ScrollingListener) this.mScrollListener).onXScrolling(this);
		}

	}

	private void invoteOnTouch(MotionEvent event) {
		if (this.mTouchListener != null) {
			this.mTouchListener.onTouchEvent(event);
		}

	}

	private void updateHeaderHeight(float delta) {
		// Adds delta to the visible height, then sets state 1 above the threshold and 0 otherwise,
		// leaving the state alone during a refresh. Example with threshold 100 and height 80: a 36
		// px move gives delta 20 and height 100, so state 0.
		if (this.mEnablePullRefresh) {
			this.mHeaderView.setVisiableHeight((int) delta + this.mHeaderView.getVisiableHeight());
			if (!this.mPullRefreshing) {
				if (this.mHeaderView.getVisiableHeight() > this.mHeaderViewHeight) {
					this.mHeaderView.setState(1);
				} else {
					this.mHeaderView.setState(0);
				}
			}

			// Keeps the list pinned at the top while the header changes size.
			this.setSelection(0);
		}

	}

	private void resetHeaderHeight() {
		int height = this.mHeaderView.getVisiableHeight();
		if (height != 0) {
			// While refreshing at or below the threshold nothing moves. Otherwise the header
			// slides to 0, or to the threshold when refreshing. Example: refreshing, height 150,
			// threshold 100 scrolls by -50 over 200 ms.
			if (!this.mPullRefreshing || height > this.mHeaderViewHeight) {
				int finalHeight = 0;
				if (this.mPullRefreshing && height > this.mHeaderViewHeight) {
					finalHeight = this.mHeaderViewHeight;
				}

				this.mScrollBack = 0;
				this.mScroller.startScroll(0, height, 0, finalHeight - height, 200);
				this.invalidate();
			}
		}
	}

	private void updateFooterHeight(float delta) {
		int height = this.mFooterView.getBottomMargin() + (int) delta;
		// The margin is always applied, but the state changes only while load-more is enabled and
		// idle: above 50 px it is 1, otherwise 0.
		if (this.mEnablePullLoad && !this.mPullLoading) {
			if (height > 50) {
				this.mFooterView.setState(1);
			} else {
				this.mFooterView.setState(0);
			}
		}

		this.mFooterView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = this.mFooterView.getBottomMargin();
		if (bottomMargin > 0) {
			this.mScrollBack = 1;
			this.mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, 200);
			this.invalidate();
		}
	}

	final void startLoadMore() {
		// Prevents overlapping loads from a release, the auto load in onScroll and the footer;
		// state 2 is set even with no listener registered.
		if (!this.mPullLoading) {
			this.mPullLoading = true;
			this.mFooterView.setState(2);
			if (this.mListViewListener != null) {
				this.mListViewListener.onLoadMore();
			}

		}
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		// getAction is not masked: 0, 2, 1 and 3 are down, move, up and cancel, and multi-pointer
		// actions land in default.
		switch (ev.getAction()) {
			case 0: {
				this.yDistance = this.xDistance = 0.0F;
				this.xLast = ev.getX();
				this.yLast = ev.getY();
				break;
			}
			case 2: {
				if (!this.mEnabled) {
					return false;
				}

				float curX = ev.getX();
				float curY = ev.getY();
				this.xDistance += Math.abs(curX - this.xLast);
				this.yDistance += Math.abs(curY - this.yLast);
				this.xLast = curX;
				this.yLast = curY;
				// Example: moves of 12 px across and 5 px down give xDistance 12 over yDistance 5,
				// so the list stops intercepting and leaves the gesture to its children.
				if (this.xDistance > this.yDistance) {
					this.mEnabled = false;
					return this.mEnabled;
				}

				this.mEnabled = true;
				break;
			}
			case 1:
			case 3:
			default: {
				this.mEnabled = true;
			}
		}

		result = super.onInterceptTouchEvent(ev);
		return result;
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			// Up and cancel re-enable the list, then fall through to normal dispatch, so a
			// horizontal gesture blocks only itself.
			case 1:
			case 3: {
				this.mEnabled = true;
			}
			case 2:
			default: {
				return super.dispatchTouchEvent(ev);
			}
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		if (!this.mEnabled) {
			return false;
		} else {
			// Seeds the last Y when a move arrives without a down seen here.
			if (this.mLastY == -1.0F) {
				this.mLastY = ev.getRawY();
			}

			switch (ev.getAction()) {
				case 0: {
					this.mLastY = ev.getRawY();
					this.mScrollDownY = this.mScrollMoveY = ev.getY();
					break;
				}
				case 2: {
					// Uses raw screen coordinates so the delta stays correct while the header
					// resize shifts the list content.
					float deltaY = ev.getRawY() - this.mLastY;
					this.mLastY = ev.getRawY();
					this.mScrollMoveY = ev.getY();
					// A HeaderListener that claims this move gets the unscaled delta, and the
					// built-in resizing is skipped.
					if (this.mHeaderListener == null || !this.mHeaderListener.shouldHandlePull(deltaY)) {
						// At the top, a pull down or an already shown header follows the finger at
						// 1/1.8, so a 90 px drag adds 50 px. At the footer row, a push up does the
						// same with the sign flipped.
						if (this.getFirstVisiblePosition() == 0 && (this.mHeaderView.getVisiableHeight() > 0 || deltaY > 0.0F)) {
							this.updateHeaderHeight(deltaY / 1.8F);
							this.invokeOnScrolling();
						} else if (this.getLastVisiblePosition() == this.mTotalItemCount - 1 && (this.mFooterView.getBottomMargin() > 0 || deltaY < 0.0F)) {
							this.updateFooterHeight(-deltaY / 1.8F);
							this.mNeedResetFooter = true;
						}
						break;
					} else {
						this.mHeaderListener.updateHeaderHeight(deltaY);
						break;
					}
				}
				// Any action other than down or move is treated as a release.
				default: {
					if (this.getFirstVisiblePosition() == 0) {
						// A release past the threshold sets refreshing and state 2; onRefresh runs
						// only if a listener is registered.
						if (this.mEnablePullRefresh && this.mHeaderView.getVisiableHeight() > this.mHeaderViewHeight) {
							this.mPullRefreshing = true;
							this.mHeaderView.setState(2);
							if (this.mListViewListener != null) {
								this.onRefreshStart();
								this.mListViewListener.onRefresh();
							}
						}

						this.resetHeaderHeight();
					}

					// A footer raised more than 50 px at the last row starts a load.
					if (this.getLastVisiblePosition() == this.mTotalItemCount - 1 && this.mEnablePullLoad && this.mFooterView.getBottomMargin() > 50) {
						this.startLoadMore();
					}

					if (this.mNeedResetFooter) {
						this.resetFooterHeight();
						this.mNeedResetFooter = false;
					}

					if (this.mFooterView.needRefresh() && !this.mPullLoading) {
						this.startLoadMore();
					}

					this.mLastY = -1.0F;
				}
			}

			// Sees every event that gets past the mEnabled check.
			this.invoteOnTouch(ev);

			try {
				result = super.onTouchEvent(ev);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				result = true;
			}

			return result;
		}
	}

	public void computeScroll() {
		// While the Scroller runs, each frame writes its current Y into the header height or
		// footer margin and posts another invalidate for the next frame.
		if (this.mScroller.computeScrollOffset()) {
			if (this.mScrollBack == SCROLLBACK_HEADER) {
				this.mHeaderView.setVisiableHeight(this.mScroller.getCurrY());
			} else {
				this.mFooterView.setBottomMargin(this.mScroller.getCurrY());
			}

			this.postInvalidate();
			this.invokeOnScrolling();
		}

		super.computeScroll();
	}

	public void setOnScrollListener(OnScrollListener l) {
		this.mScrollListener = l;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.mScrollListener != null) {
			this.mScrollListener.onScrollStateChanged(view, scrollState);
		}

	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.mTotalItemCount = totalItemCount;
		if (this.mScrollListener != null) {
			this.mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		// Auto mode loads once the footer row is visible. Example: first 5, 6 visible and 11 total
		// sum to 11, so the footer shows and a load starts unless one is running.
		if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && this.mIsAutoMore && this.mEnablePullLoad && !this.mPullLoading) {
			this.mFooterView.show();
			this.startLoadMore();
		}

	}

	public void setOnRefreshListener(RefreshableListView.RefreshListener l) {
		this.mListViewListener = l;
	}

	public boolean isScrollDown() {
		// Uses view-local Y from the last down and move; true when the finger has moved up.
		return this.mScrollMoveY < this.mScrollDownY;
	}

	public boolean isClickDown() {
		// True when the finger ended within 50 px vertically of where it went down.
		return (double) Math.abs(this.mScrollMoveY - this.mScrollDownY) < 50.0D;
	}

	public int getHeaderViewHeight() {
		return this.mHeaderView == null ? 0 : this.mHeaderView.getVisiableHeight();
	}

	public void setHeaderListener(HeaderListener headerListener) {
		this.mHeaderListener = headerListener;
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.mIsAutoMore = autoLoadMore;
	}

	protected void onDetachedFromWindow() {
		// Stores the caller's adapter from super, unwrapping the header/footer wrapper.
		ListAdapter adapter = super.getAdapter();
		this.mainAdapter = adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
		super.onDetachedFromWindow();
	}

	public interface RefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	public interface ScrollingListener extends OnScrollListener {
		void onXScrolling(View view);
	}

	public interface TouchListener {
		void onTouchEvent(MotionEvent event);
	}

	/**
	 * When shouldHandlePull returns true for a move, updateHeaderHeight receives that move's
	 * unscaled delta.
	 */
	interface HeaderListener {
		boolean shouldHandlePull(float delta);

		void updateHeaderHeight(float delta);
	}
}
