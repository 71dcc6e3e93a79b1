/*
 * Sets up the XListView with an adapter made once in onCreate and sends every page request through
 * requestPage and the scheduler. A PageCallback feeds each result back to onResponse or onError.
 * ListHolder, also built in onCreate, switches the layout between the list and the status view, so
 * it exists before onViewCreated may start the first load. Item clicks and long clicks do nothing
 * here.
 */
package me.garsavio.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import me.garsavio.base.AppResources;
import me.garsavio.base.adapter.BaseListAdapter;
import me.garsavio.base.adapter.ViewHolderAdapter;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.widget.widget.XListView;

/**
 * List screen fed by one network operation per page. The subclass builds the operation for a
 * start index (0 for the first page, the number of items loaded for the next one) and turns the
 * response into items; rows are drawn by the view holders added to getAdapter().
 * <p>
 * loadingData and pull-to-refresh ask from index 0 and hand the page to updateList as a
 * previous page, which by default replaces the list; load-more asks from the item count and
 * appends. A page shorter than getPageCount() turns load-more off.
 *
 * @param <T> item type
 * @param <R> response type of the load operation
 */
@ContentView(idStr = "fragment_data_list_model")
public abstract class CYListFragment<T, R> extends CYDoctorNetworkFragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, XListView.XListViewListener {

    /**
     * The default page size returned by getPageCount.
     */
    private static final int PAGE_COUNT = 20;

    @ViewBinding(idStr = "refreshable_listview_listview")
    protected XListView mListView;

    @ViewBinding(idStr = "refreshable_listview_layout_loading")
    protected View mDefaultLoadingView;

    @ViewBinding(idStr = "refreshable_listview_progressbar_loading")
    protected ProgressBar mProgressBar;

    @ViewBinding(idStr = "refreshable_listview_imageview_error")
    protected ImageView mErrorIcon;

    @ViewBinding(idStr = "refreshable_listview_textview_tip")
    protected TextView mTipView;

    /**
     * Lives as long as the fragment, not its view, so a recreated view gets the same items back.
     */
    private BaseListAdapter<T> mAdapter;

    private ListHolder mStatusManager;

    /**
     * When set, the first page is loaded as soon as the view exists and the list is empty.
     */
    private boolean mAutoLoading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = createAdapter(getActivity());
        // ListHolder calls getString, which needs the fragment attached, as it is by onCreate.
        mStatusManager = new ListHolder(this);
    }

    /**
     * The adapter made once in onCreate; subclasses that need their own kind override this.
     */
    protected BaseListAdapter<T> createAdapter(Context context) {
        return new ViewHolderAdapter<T>(context);
    }

    public ViewHolderAdapter<T> getAdapter() {
        // Valid only while createAdapter returns a ViewHolderAdapter; any other adapter makes this
        // cast throw ClassCastException.
        return (ViewHolderAdapter<T>) mAdapter;
    }

    public XListView getListView() {
        return mListView;
    }

    public ListHolder getStatusManager() {
        return mStatusManager;
    }

    public void setAutoLoadingFlag(boolean autoLoading) {
        mAutoLoading = autoLoading;
    }

    /**
     * Items asked for in one page.
     */
    protected int getPageCount() {
        return PAGE_COUNT;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setAdapter(mAdapter);
        getListView().setXListViewListener(this);
        getListView().setOnItemClickListener(this);
        getListView().setOnItemLongClickListener(this);
        // Auto-loads only when the adapter is empty, so a recreated view that already holds items
        // does not fetch again.
        if (mAutoLoading && mAdapter.isEmpty()) {
            loadingData(true);
        }
    }

    /**
     * Loads the first page again; with showProgress the loading view covers the list meanwhile.
     */
    public void loadingData(boolean showProgress) {
        if (showProgress) {
            // Without showProgress the current list stays visible while the page loads.
            mStatusManager.showLoading();
        }
        requestPage(0, true);
    }

    @Override
    public void onRefresh() {
        // A refresh does not show the loading view; the list's own pull header stays up until
        // stopListLoading.
        requestPage(0, true);
    }

    @Override
    public void onLoadMore() {
        // Starts at the number of items held: with 40 items, the request asks from index 40.
        requestPage(mAdapter.getCount(), false);
    }

    private void requestPage(int start, boolean previousPage) {
        NetworkOperation operation = getLoadDataWebOperation(start);
        // A new PageCallback per request remembers whether this page replaces the list or is
        // appended.
        operation.addListener(new PageCallback(previousPage));
        // Requests are not deduplicated; several may be in flight, and each result is applied as
        // it arrives.
        getScheduler().sendOperation(operation);
    }

    /**
     * The operation that loads the page beginning at the given item index.
     */
    protected abstract NetworkOperation getLoadDataWebOperation(int start);

    /**
     * The items of one response; fromStart tells whether the page was asked from index 0.
     */
    protected abstract List<T> parseResponse(R response, boolean fromStart);

    protected void onResponse(R response, boolean fromStart) {
        // updateList runs first, so the emptiness check below sees the new items.
        updateList(fromStart, parseResponse(response, fromStart));
        stopListLoading();
        // A first page with no items shows the empty view; an empty later page keeps the list.
        if (mAdapter.isEmpty()) {
            mStatusManager.showEmpty();
        } else {
            mStatusManager.showList();
        }
    }

    /**
     * With no item on screen the error view offers a retry; otherwise the list stays and a toast
     * tells the error.
     */
    protected void onError(Exception error) {
        stopListLoading();
        // Any error while no item is held shows the error view with retry.
        if (mAdapter.isEmpty()) {
            mStatusManager.showError();
        } else if (error != null) {
            mStatusManager.showList();
            // The toast shows the exception's toString, class name included.
            showToast(error.toString());
        } else {
            mStatusManager.showList();
            showToast(AppResources.StringIds.default_network_error);
        }
    }

    /**
     * A previous page replaces the items, any other page is appended.
     */
    public void updateList(boolean asPreviousPage, List<T> dataList) {
        if (asPreviousPage) {
            // Clears before adding, so a null list on a previous page empties the list.
            mAdapter.getData().clear();
        }
        if (dataList != null) {
            mAdapter.getData().addAll(dataList);
        }
        mAdapter.notifyDataSetChanged();
        // With a page count of 20, a page of 20 keeps load-more on, while 12 items or null turn it
        // off.
        getListView().setPullLoadEnable(dataList != null && dataList.size() >= getPageCount());
    }

    private void stopListLoading() {
        // The view may be gone when a result arrives after onDestroyView while the activity still
        // exists.
        if (getListView() != null) {
            getListView().stopRefresh();
            getListView().stopLoadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    /**
     * Hands the result of one page request to onResponse or onError, unless the fragment has left
     * its activity meanwhile. A success without data counts as an error.
     */
    private final class PageCallback implements NetworkOperation.OperationListener<R> {
        private final boolean mPreviousPage;

        PageCallback(boolean previousPage) {
            mPreviousPage = previousPage;
        }

        @Override
        public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult<R> result) {
            // A detached fragment drops the result, and any refresh or load-more indicator is left
            // as it was.
            if (getActivity() == null) {
                return;
            }
            // A null result or null data goes to onError with no exception, so the default
            // network-error toast is shown.
            if (result == null || result.getData() == null) {
                onError(null);
            } else {
                onResponse(result.getData(), mPreviousPage);
            }
        }

        @Override
        public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
            if (getActivity() != null) {
                onError(exception);
            }
        }
    }

    /**
     * Shows one of list, loading, empty and error in the layout's status view (loading bar, icon
     * and tip over the list). A layout without that view always shows the list. Tapping the error
     * view retries, tapping the empty view reloads.
     */
    public static class ListHolder {
        /**
         * Reads the fragment's bound views directly instead of holding its own.
         */
        final CYListFragment fragment;

        private String mLoadingMsg;
        private String mErrorMsg;
        private String mEmptyMsg;
        private int mErrorIconRes = AppResources.ImageIds.icon_load_error;
        private int mEmptyIconRes = AppResources.ImageIds.icon_load_empty;

        private final View.OnClickListener mRetryListener;
        private final View.OnClickListener mReloadListener;

        ListHolder(CYListFragment fragment) {
            this.fragment = fragment;
            mLoadingMsg = fragment.getString(AppResources.StringIds.default_loading_tip);
            mErrorMsg = fragment.getString(AppResources.StringIds.listview_load_data_failed_and_retry);
            mEmptyMsg = fragment.getString(AppResources.StringIds.no_content);
            mRetryListener = new ListRetryClickListener(this);
            mReloadListener = new ListReloadClickListener(this);
        }

        /**
         * null shows the loading bar without a tip.
         */
        public void setLoadingMsg(String msg) {
            mLoadingMsg = msg;
        }

        public void setErrorMsg(String msg) {
            mErrorMsg = msg;
        }

        public void setErrorIconRes(int resId) {
            mErrorIconRes = resId;
        }

        void showList() {
            // Without the status view there is nothing to switch, and the list keeps its current
            // visibility.
            if (fragment.mDefaultLoadingView != null) {
                fragment.mDefaultLoadingView.setVisibility(View.GONE);
                fragment.mListView.setVisibility(View.VISIBLE);
            }
        }

        void showLoading() {
            show(true, 0, mLoadingMsg, null);
        }

        void showError() {
            show(false, mErrorIconRes, mErrorMsg, mRetryListener);
        }

        void showEmpty() {
            show(false, mEmptyIconRes, mEmptyMsg, mReloadListener);
        }

        private void show(boolean progress, int iconRes, String tip, View.OnClickListener listener) {
            if (fragment.mDefaultLoadingView == null) {
                return;
            }
            fragment.mListView.setVisibility(View.GONE);
            fragment.mDefaultLoadingView.setVisibility(View.VISIBLE);
            // showLoading passes null, so tapping the loading view does nothing.
            fragment.mDefaultLoadingView.setOnClickListener(listener);
            fragment.mProgressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
            // An icon resource of 0 means no icon, as showLoading asks for.
            if (iconRes != 0) {
                fragment.mErrorIcon.setImageResource(iconRes);
                fragment.mErrorIcon.setVisibility(View.VISIBLE);
            } else {
                fragment.mErrorIcon.setVisibility(View.GONE);
            }
            // A null or empty tip hides the text view, and setText still replaces any old text.
            fragment.mTipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
            fragment.mTipView.setText(tip);
        }
    }
}
