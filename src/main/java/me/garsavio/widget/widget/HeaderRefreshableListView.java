/*
 * Wraps a RefreshableListView in a vertical LinearLayout so an optional header can sit above the
 * list. The constructors create the list and add it as the first child. addHeadView swaps in a
 * header container, placed above the list. It also gives the list a pull listener and gives the
 * header a layout listener. Both listeners are built with a reference to this view, so they can
 * reach its package-visible fields. The other public methods pass straight through to the wrapped
 * list.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import me.garsavio.widget.WidgetResources;

public class HeaderRefreshableListView extends LinearLayout {

	private RefreshableListView.RefreshListener listener;
	/**
	 * Null until the first addHeadView. Each later call replaces it with a freshly inflated
	 * container.
	 */
	LinearLayout mHeadView;
	private Context mContext;
	private RefreshableListView mRefreshView;

	int mFactor = 1;
	/**
	 * Package-visible and never assigned in this class. Like mFactor, it is open to the listeners
	 * that receive this view.
	 */
	int mHeaderFullHeight;

	/**
	 * Built once per instance, and every header added reuses this same listener.
	 */
	private RefreshableListView.HeaderListener mHeaderListener = new HeaderPullListener(this);

	public HeaderRefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HeaderRefreshableListView(Context context) {
		super(context);
		init(context);
	}

	public HeaderRefreshableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Every constructor runs this, so mRefreshView is never null afterwards. The list fills the
	 * layout in both directions.
	 */
	private void init(Context context) {
		mContext = context;
		mRefreshView = new RefreshableListView(context);

		setOrientation(VERTICAL);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(mRefreshView, params);
	}

	/**
	 * <p>Add a head View, set one, the old view deleted.</p>
	 * @param view
	 * @return the id of the header container
	 */
	public int addHeadView(View view) {
		// A view with no layout params defaults to full width and its own content height.
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams == null) {
			return addHeadView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		} else {
			return addHeadView(view, layoutParams.width, layoutParams.height);
		}
	}

	/**
	 * <p>Add a head View, set one, the old view deleted.</p>
	 * @param view
	 * @param width
	 * @param height
	 * @return the id of the header container, not of the custom view
	 */
	public int addHeadView(View view, int width, int height) {
		// Removing the previous container keeps at most one header above the list.
		if (mHeadView != null) {
			removeView(mHeadView);
		}
		LayoutParams params = new LayoutParams(width, height);
		mHeadView = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(WidgetResources.layout.header_container, null);
		// A null view leaves the container empty, which getHeadViewContainerId relies on.
		if (view != null) {
			mHeadView.addView(view, params);
		}
		// Index 0 puts the header above the list, and equal but separate params size the custom
		// view and the container.
		addView(mHeadView, 0, new LayoutParams(width, height));
		mRefreshView.setHeaderListener(mHeaderListener);
		mHeadView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
		// The same resource id comes back on every call, whatever view was passed in.
		return WidgetResources.id.listview_header_container;
	}

	/**
	 * Replaces any current header with an empty container and returns its id, so callers can fill
	 * it themselves.
	 */
	public int getHeadViewContainerId(int width, int height) {
		return addHeadView(null, width, height);
	}

	public void setAdapter(ListAdapter adapter) {
		if (mRefreshView != null) {
			mRefreshView.setAdapter(adapter);
		}
	}
	
	public void setOnRefreshListener(RefreshableListView.RefreshListener listener) {
		// A null listener is ignored, so this method cannot clear a listener that was set earlier.
		if (listener != null) {
			mRefreshView.setOnRefreshListener(listener);
		}
	}

	public void setAutoLoadMore(boolean loadMoreAutomatically) {
		mRefreshView.setAutoLoadMore(loadMoreAutomatically);
	}
	
	public void onRefreshComplete() {
		mRefreshView.onRefreshComplete();
	}

	public void onRefreshStart() {
		mRefreshView.onRefreshStart();
	}

	public void onLoadMoreComplete() {
		mRefreshView.onLoadMoreComplete();
	}

	public void setLoadMoreEnabled(boolean mCanLoadMore) {
		mRefreshView.setLoadMoreEnabled(mCanLoadMore);
	}

	public void setRefreshEnabled(boolean canRefresh) {
		mRefreshView.setRefreshEnabled(canRefresh);
	}

	public XListViewFooter getLoadMoreFooterView() {
		return mRefreshView.getLoadMoreFooterView();
	}
	
	public ListAdapter getSuperAdapter() {
		return mRefreshView.getSuperAdapter();
	}
	
	public ListAdapter getAdapter() {
		return mRefreshView.getAdapter();
	}

	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		mRefreshView.setOnScrollListener(l);
	}

	public RefreshableListView getListView() {
		return mRefreshView;
	}
	
	/**
	 * Returns the same object as getListView, typed as a plain View.
	 */
	public View getContentView() {
		return mRefreshView;
	}
	
}
