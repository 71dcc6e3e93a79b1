/*
 * Base activity for a paged list loaded over the network, with pull-to-refresh and load-more.
 * onContinueCreate wraps the list view in a ListStatusHelper, installs the subclass's adapter and
 * listeners, and by default loads the first page. loadDataList sends the subclass's network
 * operation, and WebOperationCallback feeds each result into refreshListView. mDataArray holds the
 * items loaded so far, and its size is the offset the next page starts at. The scroll state kept
 * in mScrollStatus holds back list updates until scrolling stops.
 */
package me.garsavio.base.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.AppResources;
import me.garsavio.base.view.ListStatusHelper;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.widget.widget.ListStatus;
import me.garsavio.widget.widget.RefreshableListView;

/**
 * The layout named here is the same one the Processor class resolves by name at runtime.
 */
@ContentView(idStr = "activity_refreshable_list_40")
@Deprecated
public abstract class RefreshableNLoadMoreListActivity40<T> extends CYSupportNetworkActivity {

    /**
     * Default page size. refreshListView uses getBatchSize(), which returns this by default, as the
     * short-page threshold that turns load-more off.
     */
    private static final int BATCH_SIZE = 20;

    /**
     * Set once from getListAdapter in onContinueCreate. refreshListView clears it, refills it and
     * re-attaches it to the list view.
     */
    public G7BaseAdapter mAdapter;

    protected ListStatusHelper mCommonListView;

    /**
     * Items loaded so far, kept in step with the adapter by refreshListView. Its size is the start
     * offset of the next load-more request.
     */
    protected ArrayList<T> mDataArray = new ArrayList<T>();

    /**
     * Last scroll state reported by ScrollStatusListener or by the one-shot listener in
     * WebOperationCallback. It starts idle, so an early result is applied at once.
     */
    int mScrollStatus = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    /**
     * Runs the deferred refresh once scrolling stops. onDestroy empties its queue and sets it to
     * null.
     */
    protected Handler mHandler = new Handler();

    /**
     * true：支持下拉刷新功能
     * false：禁止下拉刷新功能
     */
    protected boolean isRefreshEnabled() {
        return true;
    }
    /**
     * true：支持上拉加载更多功能
     * false：禁止上拉加载更多功能
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }
    /**
     * continue init view
     *
     */
    @Override
    public void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // Retry goes to RetryLoadingListener, and refresh and load-more go to
        // RefreshActionListener. Both call back into loadDataList.
        mCommonListView = new ListStatusHelper(this, new RetryLoadingListener(this), new RefreshActionListener(this));
        mCommonListView.getListView().setRefreshEnabled(isRefreshEnabled());
        mCommonListView.getListView().setLoadMoreEnabled(isLoadMoreEnabled());
        mCommonListView.getListView().setDividerHeight(0);

        AdapterView.OnItemClickListener listener = getOnItemClickListener();
        if(listener != null) {
            mCommonListView.getListView().setOnItemClickListener(listener);
        }

        AdapterView.OnItemLongClickListener longClickListener = getOnItemLongClickListener();
        if(longClickListener != null) {
            mCommonListView.getListView().setOnItemLongClickListener(longClickListener);
        }

        // The adapter must exist before the first load, because refreshListView writes into it.
        mAdapter = getListAdapter();
        setAdapter(mAdapter);
        // The default scroll listener keeps mScrollStatus current so WebOperationCallback can tell
        // whether the list is moving.
        mCommonListView.getListView().setOnScrollListener(getDefaultScrollListener());

        // The first load shows the full loading state and allows cached data.
        if (isLoadDataOnCreate()) {
            loadDataList(false, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the first page in the same way as creation.
        if (isLoadDataOnCreate()) {
            loadDataList(false, false);
        }
    }

    /**
     * Returning false skips the automatic first-page load in both onContinueCreate and
     * onNewIntent.
     */
    protected boolean isLoadDataOnCreate() {
        return true;
    }

    protected void setAdapter(G7BaseAdapter adapter) {
        mCommonListView.getListView().setAdapter(adapter);
    }

    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return null;
    }

    protected AdapterView.OnItemLongClickListener getOnItemLongClickListener() {
        return null;
    }

    protected abstract G7BaseAdapter getListAdapter();

    /**
     * Subclasses build the request for limit items starting at offset start.
     * getWebOperationCallback(start) supplies a matching listener.
     */
    protected abstract NetworkOperation getLoadDataWebOperation(int start, int limit, boolean enableCache);

    protected NetworkOperation.OperationListener getWebOperationCallback(int start) {
        // A start above 0 marks a load-more, whose items are appended. A start of 0 replaces the
        // list.
        return new WebOperationCallback(start > 0);
    }

    /**
     * Applies one page result to the list, holding it back while the list scrolls. mLoadingMore
     * chooses between appending and replacing, and it sets how failures are shown.
     */
    protected final class WebOperationCallback implements NetworkOperation.OperationListener {

        boolean mLoadingMore = false;

        public WebOperationCallback(boolean loadingMore) {
            mLoadingMore = loadingMore;
        }

        @Override
        public final void operationExecutedSuccess(NetworkOperation op, final NetworkOperation.OperationResult result) {
            // A null result or null data is handled as a failure with no exception.
            if (result != null && result.getData() != null) {

                // While the list scrolls, a one-shot scroll listener replaces the default one.
                // When the state returns to idle, it puts the default listener back and applies
                // the result.
                if(mScrollStatus == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The result data must be a List, or the cast throws ClassCastException.
                    refreshListView(mLoadingMore, (List)result.getData());
                } else {
                    // 列表滚动中，等滚动停止后再刷新
                    mCommonListView.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            mScrollStatus = scrollState;
                            if(mScrollStatus == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                mCommonListView.getListView().setOnScrollListener(getDefaultScrollListener());
                                // Posting runs the refresh after this scroll callback returns, not
                                // inside it.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshListView(mLoadingMore, (List)result.getData());
                                    }
                                });
                            }
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem,
                                             int visibleItemCount, int totalItemCount) {

                        }
                    });
                }
            } else {
                operationExecutedFailed(op, null);
            }
        }

        @Override
        public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
            // A failed first-page load switches the list to the error state with a retry message.
            // A failed load-more keeps the shown items and only shows a toast, using the
            // exception's text when there is one.
            if(!mLoadingMore) {
                mCommonListView.setStatus(ListStatus.STATE_ERROR, AppResources.StringRes.listview_load_data_failed_and_retry);
            } else {
                if(exception == null) {
                    showToast(AppResources.StringRes.listview_load_data_failed);
                } else {
                    showToast(exception.toString());
                }
            }
            // Both the refresh and the load-more indicators are stopped, whichever kind of load
            // failed.
            mCommonListView.getListView().onRefreshComplete();
            mCommonListView.getListView().onLoadMoreComplete();
        }
    }

    protected int getBatchSize() {
        return BATCH_SIZE;
    }

    /**
     * 加载数据
     * @param loadMore      true：加载下一页数据 false:加载首页数据
     * @param isPullRefresh true：下拉刷新 false：非下拉刷新
     * @param enableCache   true：允许使用缓存 false：不允许使用缓存
     */
    protected void loadDataList(boolean loadMore, boolean isPullRefresh, boolean enableCache) {
        // A load-more starts at the count already held; for example, 40 items gives start 40. A
        // first-page load starts at 0 and shows either the loading state or the pull-refresh
        // state.
        int start = 0;
        if (loadMore) {
            start = mDataArray.size();
        } else {
            if(!isPullRefresh) {
                mCommonListView.setStatus(ListStatus.STATE_LOADING);
            } else {
                mCommonListView.setStatus(ListStatus.STATE_REFRESH, AppResources.StringRes.pull_to_refresh_refreshing_label);
            }
        }

        // Subclass hook, called after the status change and before the request is sent.
        onStartLoadData(loadMore,isPullRefresh);

        // The page size goes as limit. With the default, the third page is requested as start 40,
        // limit 20.
        getScheduler().sendOperation(getLoadDataWebOperation(start, getBatchSize(), enableCache));

    }

    public void loadDataList(boolean loadMore,boolean isPullRefresh){
        loadDataList(loadMore, isPullRefresh,true);
    }

    protected void onStartLoadData(boolean loadMore, boolean isPullRefresh){

    }

    public RefreshableListView getListView() {
        return mCommonListView.getListView();
    }

    protected AbsListView.OnScrollListener getDefaultScrollListener() {
        // Returns a new ScrollStatusListener on each call. It records scroll state into
        // mScrollStatus.
        return new ScrollStatusListener(this);
    }

    /**
     * 用新数据刷新列表，并保持当前滚动位置
     * @param loadMore true：追加数据 false：替换数据
     */
    protected void refreshListView(boolean loadMore, List list) {
        // The first visible position and the first child's top offset are saved before the adapter
        // is detached, so the same row can be restored. top is 0 when the list has no children.
        int index = mCommonListView.getListView().getFirstVisiblePosition();

        View itemView = mCommonListView.getListView().getChildAt(0);
        int top = itemView == null ? 0 : itemView.getTop();

        // The adapter is detached while its items are cleared and refilled, then attached again
        // below.
        mCommonListView.getListView().setAdapter(null);

        if(!loadMore) {
            mDataArray.clear();
            mAdapter.clearItems();
        }

        mDataArray.addAll(list);
        mAdapter.addGroup(list, "");

        mCommonListView.getListView().setAdapter(mAdapter);

        // The saved position is applied again only on Lollipop and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCommonListView.getListView().setSelectionFromTop(index, top);
        }

        // An empty adapter shows the no-content state. For example, a first page of zero items
        // replaces the list with the empty message.
        if (mAdapter.getCount() > 0) {
            mCommonListView.setStatus(ListStatus.STATE_IDLE);
        }
        else {
            mCommonListView.setStatus(ListStatus.STATE_EMPTY, AppResources.StringRes.no_content);
        }

        // A page shorter than getBatchSize() is taken as the last one. For example, with the default
        // of 20, a page of 12 items turns load-more off.
        mCommonListView.getListView().setLoadMoreEnabled( (isLoadMoreEnabled() && list.size() >= getBatchSize()));
    }

    public void refresh(boolean loadMore, boolean isPullRefresh) {
        loadDataList(loadMore, isPullRefresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending deferred refreshes are dropped so that none runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
