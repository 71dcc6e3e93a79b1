/*
 * Fetches a list page by page through a network operation and shows it in a pull-to-refresh list
 * with loading, error, empty and idle states. onStart triggers the first loadDataList once. Pull
 * refresh and load-more go through mOnRequestDataListener (this fragment by default) back into
 * loadDataList, which picks an offset and a status and sends the operation from
 * getLoadDataWebOperation. A DataRequestCallback from getWebOperationCallback then either calls
 * refreshListView at once or, while the list is scrolling, parks the result in a PendingResult.
 * When silenceLoad returns true, the first page is serialized to a per-class file and restored in
 * initView before the network answers.
 */
package me.garsavio.base.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.AppResources;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.widget.widget.HeaderRefreshableListView;
import me.garsavio.widget.widget.ListStatus;
import me.garsavio.widget.widget.RefreshableListView;

/**
 * Subclasses supply the adapter and the operation for a given offset and limit; every other hook
 * has a default a subclass may override.
 */
@Deprecated
@ContentView(idStr = "fragment_refreshable_listview_demo")
public abstract class RemoteDataList2Fragment extends CYDoctorNetworkFragment implements
        OnRequestDataListener, RefreshableListView.RefreshListener {
    /**
     * Default page size; a page of at least this many items keeps load-more enabled.
     */
    private static final int BATCH_SIZE = 20;

    /**
     * Items from all loaded pages: cleared on a fresh load, appended to on load-more, and its size
     * is the next offset.
     */
    protected ArrayList<?> mDataArray = new ArrayList();

    /**
     * Lets onStart run the initial load only once per fragment instance, not on every restart.
     */
    protected boolean mDataInited = false;

    public G7BaseAdapter mAdapter;

    public Handler mHandler = null;

    /**
     * Compared with 0 (SCROLL_STATE_IDLE) in DataRequestCallback to decide whether a result can be
     * shown at once.
     */
    public int mScrollStatus = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    /**
     * Receives refresh and load-more requests from the list; initView sets it to this fragment.
     */
    OnRequestDataListener mOnRequestDataListener;

    /**
     * Current state; setListStatus skips all view changes when asked for the same state again.
     */
    private ListStatus mStatus;

    @ViewBinding(idStr = "refreshable_listview_listview")
    protected HeaderRefreshableListView mListView;

    /**
     * Custom state views; when one is set it is shown for its state instead of the default panel.
     */
    private View mLoadingView;

    private View mEmptyView;

    private View mErrorView;

    /**
     * Shared default panel used for the loading, error and empty states whenever no custom view is
     * set for that state.
     */
    @ViewBinding(idStr = "refreshable_listview_layout_loading")
    protected View mDefaultLoadingView;

    @ViewBinding(idStr = "refreshable_listview_progressbar_loading")
    protected ProgressBar mProgressBar;

    @ViewBinding(idStr = "refreshable_listview_textview_tip")
    protected TextView mTipView;

    @ViewBinding(idStr = "refreshable_listview_imageview_error")
    protected ImageView mErrorIcon;

    private ListStatusChangeListener mOnStatusChangeListener;

    /**
     * True when initView showed cached rows, so that loadDataList does not cover them with the
     * loading screen.
     */
    protected boolean mDataRestored = false;

    private int mErrorIconRes = AppResources.ImageIds.icon_load_error;

    private int mEmptyIconRes = AppResources.ImageIds.icon_load_empty;

    private String mErrorContent;

    private String mEmptyContent;

    /**
     * Set on the default panel only in the error state; the loading and empty states clear it.
     */
    private View.OnClickListener mOnErrorViewClickListener = new ErrorRetryClickListener(this);

    /**
     * When true, the first page is cached on disk and restored at start, and load failures show a
     * toast instead of the error screen.
     */
    public boolean silenceLoad() {
        return false;
    }

    public void forceReload() {
        loadDataList(false, false);
    }

    protected boolean isPullRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return null;
    }

    protected AdapterView.OnItemLongClickListener getOnItemLongClickListener() {
        return null;
    }

    /**
     * An offset above 0 marks the callback as load-more, so its result is appended instead of
     * replacing the list.
     */
    protected NetworkOperation.OperationListener getWebOperationCallback(int offset) {
        return new DataRequestCallback(offset > 0);
    }

    /**
     * Receives only the new page, before it is merged into mDataArray.
     */
    protected void preProcessData(List<?> dataList) {

    }

    /**
     * Receives the whole accumulated array after the new page has been merged.
     */
    protected void postProcessData(List<?> dataList) {

    }

    protected abstract G7BaseAdapter getListAdapter();

    protected abstract NetworkOperation getLoadDataWebOperation(int offset, int limit);

    protected int getBatchSize() {
        return BATCH_SIZE;
    }

    /**
     * Title for each adapter group; refreshListView passes isLoadMoreEnabled() here, not the
     * request's more flag.
     */
    protected String getListTitle(boolean more) {
        return "";
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mListView.setOnRefreshListener(this);

        // Custom views set before the view existed are attached here, because replaceView only
        // attaches them once getView() is non-null.
        if (mEmptyView != null) {
            ((ViewGroup)rootView).addView(mEmptyView);
        }

        if (mErrorView != null) {
            ((ViewGroup)rootView).addView(mErrorView);
        }

        if (mLoadingView != null) {
            ((ViewGroup)rootView).addView(mLoadingView);
        }

        mHandler = new Handler();

        setOnRequestDataListener(this);

        // Load-more stays off until refreshListView receives a full page.
        enableLoadMore(false);

        enablePullRefresh(isPullRefreshEnabled());

        AdapterView.OnItemClickListener listener = getOnItemClickListener();
        if (listener != null) {
            getListView().setOnItemClickListener(listener);
        }

        AdapterView.OnItemLongClickListener longClickListener = getOnItemLongClickListener();
        if (longClickListener != null) {
            getListView().setOnItemLongClickListener(longClickListener);
        }

        // The adapter is fetched once and kept; refreshListView detaches and reattaches this same
        // instance.
        mAdapter = getListAdapter();
        getListView().setAdapter(mAdapter);
        getListView().setOnScrollListener(getDefaultScrollListener());

        // With caching on, restored rows are shown at once and flagged; a null return (no file or
        // an unreadable one) leaves the list empty until the network answers.
        if (silenceLoad()) {
            List<?> dataArray = restoreListData();
            if (dataArray != null) {
                mDataRestored = true;
                refreshListView(false, dataArray);
                setListStatus(ListStatus.STATE_IDLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getClass().getName();
        // The flag outlives stop/start cycles, so returning to the fragment does not reload it.
        if (!mDataInited) {
            mDataInited = true;
            loadDataList(false, false);
        }
    }

    /**
     * Three cases: more=true uses the current item count as the offset (with 40 items loaded it
     * asks for offset 40, limit 20) and leaves the status alone; reset=false is a first load or
     * reload that shows the loading screen; reset=true is a pull refresh that shows the refresh
     * label. Both of the last two request offset 0.
     */
    public void loadDataList(boolean more, boolean reset) {
        int offset = 0;
        if (more) {
            offset = getRealSize(mDataArray);
        } else if (!reset) {
            // The full-screen loading state is skipped only when caching is on and cached rows are
            // already shown.
            if (!silenceLoad() || !mDataRestored) {
                setListStatus(ListStatus.STATE_LOADING);
            }
        } else {
            setListStatus(ListStatus.STATE_REFRESH, AppResources.StringIds.pull_to_refresh_refreshing_label);
        }
        NetworkOperation op = getLoadDataWebOperation(offset, getBatchSize());
        getScheduler().sendOperation(op);
    }

    @Override
    public void onRequestRefresh() {
        loadDataList(false, true);
    }

    @Override
    public void onRequestReload() {
        loadDataList(false, false);
    }

    @Override
    public void onRequestLoadMore() {
        loadDataList(true, false);
    }

    public AbsListView.OnScrollListener getDefaultScrollListener() {
        return new ListScrollListener(this);
    }

    /**
     * Saves the first visible row and its pixel offset, detaches the adapter while the data
     * changes, then reattaches it and restores the position so the list does not jump.
     */
    public void refreshListView(boolean more, List list) {
        int currentPosition = getListView().getFirstVisiblePosition();
        View currentView = getListView().getChildAt(0);
        int top = (currentView != null) ? (currentView.getTop()) : 0;
        getListView().setAdapter(null);
        preProcessData(list);
        // A result that is not load-more replaces everything: both the backing array and the
        // adapter's groups are cleared.
        if (!more) {
            mDataArray.clear();
            mAdapter.clearItems();
        }
        mDataArray.addAll(list);
        postProcessData(mDataArray);
        mAdapter.addGroup(list, getListTitle(isLoadMoreEnabled()));

        getListView().setAdapter(mAdapter);
        getListView().setSelectionFromTop(currentPosition, top);

        // The status comes from the adapter's count, so an empty load-more page after earlier
        // pages still ends in idle.
        if (mAdapter.getCount() > 0) {
            setListStatus(ListStatus.STATE_IDLE);
        } else {
            if (TextUtils.isEmpty(mEmptyContent)) {
                setListStatus(ListStatus.STATE_EMPTY, AppResources.StringIds.no_content);
            } else {
                setListStatus(ListStatus.STATE_EMPTY, mEmptyContent);
            }
        }

        // With a batch of 20, a page of 20 keeps load-more on, while a page of 13 counts as the
        // last page and turns it off.
        boolean summonsLoadmore = isLoadMoreEnabled() && getRealSize(list) >= getBatchSize();
        enableLoadMore(summonsLoadmore);
    }

    /**
     * Hook for lists that hold entries other than items; its result sets both the load-more offset
     * and the full-page check.
     */
    protected int getRealSize(List list) {
        return list.size();
    }

    /**
     * Reads objects from the per-class file until EOFException, the normal end, which returns what
     * was read; any other failure, such as a missing file, returns null. The finally block closes
     * both streams either way.
     */
    protected List<?> restoreListData() {
        ArrayList<Object> list = new ArrayList<Object>();
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            // The file is keyed by canonical class name, so each subclass has its own cache.
            String className = getClass().getCanonicalName();
            File file = StorageUtils.getDataFile(className);
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            Object o = null;
            // reads until the end of the stream is hit
            do {
                o = ois.readObject();
                list.add(o);
            } while (true);
        } catch (EOFException endException) {
            endException.printStackTrace();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Writes each element as its own object so restoreListData can read them back one at a time;
     * an element that is not Serializable makes writeObject throw, which ends the write at that
     * element.
     */
    public void saveListData(List<?> list) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            String className = getClass().getCanonicalName();
            File file = StorageUtils.getDataFile(className);
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            for (Object pi : list) {
                oos.writeObject(pi);
            }
        } catch (IOException e) {
            // write failures are ignored; the streams are still closed below
        } finally {
            try {
                if (null != oos) {
                    // The object stream is flushed and closed first so its buffered bytes reach
                    // the file stream.
                    oos.flush();
                    oos.close();
                }
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One callback per request; mLoadingMore records whether its result is appended to the list or
     * replaces it.
     */
    public class DataRequestCallback implements NetworkOperation.OperationListener {
        boolean mLoadingMore = false;

        // the enclosing fragment, reached from helper classes of this package
        final RemoteDataList2Fragment fragment = RemoteDataList2Fragment.this;

        public boolean isLoadingMore() {
            return mLoadingMore;
        }

        public DataRequestCallback(boolean loadingMore) {
            mLoadingMore = loadingMore;
        }

        @Override
        public void operationExecutedSuccess(NetworkOperation foo, NetworkOperation.OperationResult result) {
            // A null result or null data is handled as a failure with no exception.
            if (result != null && result.getData() != null) {
                // Only first-page results are cached, which matches what restoreListData shows at
                // start.
                if (silenceLoad() && !this.mLoadingMore) {
                    saveListData((List<?>) result.getData());
                }

                // While the user scrolls, the result is wrapped in a PendingResult that is
                // installed as the list's scroll listener in place of the default one.
                if (mScrollStatus == 0) {
                    refreshListView(this.mLoadingMore, (List<?>) result.getData());
                } else {
                    PendingResult holder = new PendingResult(this, result);
                    getListView().setOnScrollListener(holder);
                }
            } else {
                operationExecutedFailed(foo, null);
            }
        }

        @Override
        public void operationExecutedFailed(NetworkOperation foo, Exception e) {
            // Load-more failures and cached mode keep the current rows and show a toast; a first
            // load without caching shows the error state with mErrorContent or the default retry
            // text.
            if (mLoadingMore || silenceLoad()) {
                setListStatus(ListStatus.STATE_IDLE);
                if (e == null) {
                    showToast(AppResources.StringIds.default_network_error);
                } else {
                    showToast(e.toString());
                }
            } else {
                if (TextUtils.isEmpty(mErrorContent)) {
                    setListStatus(
                            ListStatus.STATE_ERROR,
                            AppResources.StringIds.listview_load_data_failed_and_retry);
                } else {
                    setListStatus(ListStatus.STATE_ERROR, mErrorContent);
                }
            }
        }
    }

    /**
     * Read by the default panel the next time the error state is entered.
     */
    public void setErrorIconRes(int err) {
        mErrorIconRes = err;
    }

    public void setEmptyIconRes(int empty) {
        mEmptyIconRes = empty;
    }

    public void setOnRequestDataListener(OnRequestDataListener listener) {
        mOnRequestDataListener = listener;
    }

    public void setOnStatusChangeListener(ListStatusChangeListener listener) {
        mOnStatusChangeListener = listener;
    }

    /**
     * The inner list owns refresh, load-more and the adapter; mListView is the wrapper that adds
     * header support.
     */
    public RefreshableListView getListView() {
        return mListView.getListView();
    }

    public HeaderRefreshableListView getHeaderListView() {
        return mListView;
    }

    public ListStatus getStatus() {
        return mStatus;
    }

    public void enablePullRefresh(boolean enabled) {
        getListView().setRefreshEnabled(enabled);
    }

    public void enableLoadMore(boolean enabled) {
        getListView().setLoadMoreEnabled(enabled);
    }

    /**
     * Only turns the feature on; passing false changes nothing.
     */
    public void enableAutoLoadMore(boolean enabled) {
        if (enabled) {
            getListView().setLoadMoreEnabled(enabled);
            getListView().setAutoLoadMore(enabled);
        }
    }

    public void setListStatus(ListStatus status) {
        setListStatus(status, null);
    }

    public void setListStatus(ListStatus status, int tipId) {
        setListStatus(status, GarsavioApp.getAppContext().getString(tipId));
    }

    /**
     * Each state shows the list, a custom view or the default panel and hides the others, ends any
     * running refresh or load-more animation, and then notifies the status listener.
     */
    public void setListStatus(ListStatus status, String tip) {
        // Repeating a state only ends the load-more footer: an idle result after a load-more that
        // started from idle still stops the footer, and the listener is not notified.
        if (mStatus == status) {
            getListView().onLoadMoreComplete();
            return;
        }

        mStatus = status;
        switch (mStatus) {
            case STATE_IDLE:
                showView(getListView());
                hideView(mErrorView);
                hideView(mEmptyView);
                hideView(mLoadingView);
                hideView(mDefaultLoadingView);
                getListView().onRefreshComplete();
                getListView().onLoadMoreComplete();
                break;

            case STATE_LOADING:
                hideView(getListView());
                hideView(mErrorView);
                hideView(mEmptyView);
                showView(mLoadingView);
                // With no custom loading view, the default panel shows the spinner and the tip,
                // falling back to the default loading text when the tip is empty.
                if (mLoadingView == null) {
                    showView(mDefaultLoadingView);
                    showView(mProgressBar);
                    hideView(mErrorIcon);
                    showView(mTipView);
                    setTip(TextUtils.isEmpty(tip) ? getString(AppResources.StringIds.default_loading_tip) : tip);
                    mDefaultLoadingView.setOnClickListener(null);
                } else {
                    hideView(mDefaultLoadingView);
                }
                getListView().onRefreshComplete();
                getListView().onLoadMoreComplete();
                break;

            case STATE_ERROR:
                hideView(getListView());
                hideView(mEmptyView);
                hideView(mLoadingView);
                if (mErrorView == null) {
                    showView(mDefaultLoadingView);
                    hideView(mProgressBar);
                    showView(mErrorIcon);
                    mErrorIcon.setImageResource(mErrorIconRes);
                    showView(mTipView);
                    setTip(tip);
                    mDefaultLoadingView.setOnClickListener(mOnErrorViewClickListener);
                } else {
                    hideView(mDefaultLoadingView);
                }
                getListView().onRefreshComplete();
                getListView().onLoadMoreComplete();
                break;

            case STATE_EMPTY:
                hideView(getListView());
                hideView(mErrorView);
                showView(mEmptyView);
                hideView(mLoadingView);
                // The empty state reuses the error icon view, showing the empty icon resource
                // instead.
                if (mEmptyView == null) {
                    showView(mDefaultLoadingView);
                    showView(mErrorIcon);
                    mErrorIcon.setImageResource(mEmptyIconRes);
                    hideView(mProgressBar);
                    showView(mTipView);
                    setTip(tip);
                    mDefaultLoadingView.setOnClickListener(null);
                    getListView().onRefreshComplete();
                    getListView().onLoadMoreComplete();
                } else {
                    hideView(mDefaultLoadingView);
                    getListView().onRefreshComplete();
                    getListView().onLoadMoreComplete();
                }
                break;
            default:
                break;
        }

        if (mOnStatusChangeListener != null) {
            mOnStatusChangeListener.onListStatusChange(mStatus, tip);
        }
    }

    public void setEmptyContent(String content) {
        mEmptyContent = content;
    }

    public void setErrorContent(String content) {
        mErrorContent = content;
    }

    /**
     * Inflated with no parent; replaceView attaches it to the fragment's root view.
     */
    public void setEmptyView(int emptyLayout) {
        setEmptyView(getActivity().getLayoutInflater().inflate(emptyLayout, null));
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = replaceView(mEmptyView, emptyView);
        removeDefaultView();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setLoadingView(int loadingLayout) {
        setLoadingView(getActivity().getLayoutInflater().inflate(loadingLayout, null));
    }

    public void setLoadingView(View emptyView) {
        mLoadingView = replaceView(mLoadingView, emptyView);
        removeDefaultView();
    }

    public void setErrorView(int errorLayout) {
        setErrorView(getActivity().getLayoutInflater().inflate(errorLayout, null));
    }

    public void setErrorView(View errorView) {
        mErrorView = replaceView(mErrorView, errorView);
        removeDefaultView();
    }

    /**
     * If the view is new, detaches the old one from its parent and attaches the new one to the
     * root, but only once the fragment has a view; before that, initView attaches it. Passing the
     * same view again changes nothing.
     */
    private View replaceView(View oldView, View newView) {
        if (oldView != newView) {
            if (oldView != null) {
                ((ViewGroup)oldView.getParent()).removeView(oldView);
            }
            if(getView() != null) {
                ((ViewGroup)getView()).addView(newView);
            }
        }
        return newView;
    }

    /**
     * The default panel is removed only after all three custom views exist, because each state
     * falls back to it otherwise; the spinner and tip fields are cleared so the show, hide and
     * setTip helpers skip them.
     */
    private void removeDefaultView() {
        if (mLoadingView != null && mErrorView != null && mEmptyView != null
                && mDefaultLoadingView != null) {
            ((ViewGroup)mDefaultLoadingView.getParent()).removeView(mDefaultLoadingView);
            mDefaultLoadingView = null;
            mProgressBar = null;
            mTipView = null;
        }
    }

    private void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void setTip(String tip) {
        if (mTipView != null) {
            mTipView.setText(tip);
        }
    }

    /**
     * Goes through mOnRequestDataListener, so a listener set with setOnRequestDataListener can
     * take over refresh and load-more.
     */
    @Override
    public void onRefresh() {
        mOnRequestDataListener.onRequestRefresh();
    }

    @Override
    public void onLoadMore() {
        mOnRequestDataListener.onRequestLoadMore();
    }

    public int getHeadViewContainerId(int defaultId, int customId) {
        return mListView.getHeadViewContainerId(defaultId, customId);
    }
}
