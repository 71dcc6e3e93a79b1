/*
 * Shows a ListModelWithHints in an XListView and switches between list, loading, error and empty
 * screens as the model reports its status. The model calls onModelStatusChanged, which maps each
 * command to a ListStatus, and setListStatus then changes view visibility and stops the list's
 * refresh and load-more animations. Custom empty, error or loading views can replace the bound
 * default view, and the default view is removed only once all three are set. Pull-to-refresh and
 * load-more from the list call back into the model. setModel must come before any status change
 * that reads the model.
 */
package me.garsavio.base.fragment;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.base.AppResources;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.DataModel;
import me.garsavio.model.DataModel.ModelStatusListener;
import me.garsavio.model.ListModel;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.widget.widget.ListStatus;
import me.garsavio.widget.widget.XListView;
import me.garsavio.widget.widget.XListView.XListViewListener;

/**
 * 一个抽象的，用于演示数据model的Fragment
 *
 */
@ContentView(idStr = "fragment_data_list_model")
public abstract class DataListModelFragment extends CYDoctorFragment
        implements ModelStatusListener, XListViewListener {

    /**
     * The current fragment state
     */
    private ListStatus mStatus;

    /**
     * The data for this fragment.
     */
    private ListModelWithHints mListViewModel;

    /**
     * the default listview
     */
    @ViewBinding(idStr = "refreshable_listview_listview")
    protected XListView mListView;

    /**
     * Filled in initView from getOnErrorViewClickListener and attached to the default view only in
     * the error state.
     */
    View.OnClickListener mOnErrorViewClickListener = null;
    private ListStatusChangeListener mOnStatusChangeListener;
    /**
     * Custom views set before the fragment view exists are added to the root in initView; views
     * set later are added at once by replaceView.
     */
    private View mEmptyView;
    private View mErrorView;
    private OnRequestDataListener mOnRequestDataListener;
    private BaseAdapter mListAdapter;

    /**
     * Set to null by removeDefaultView once all three custom views are present, and every use of
     * it below is then skipped or guarded.
     */
    @ViewBinding(idStr = "refreshable_listview_layout_loading")
    protected View mDefaultLoadingView;

    @ViewBinding(idStr = "refreshable_listview_progressbar_loading")
    protected ProgressBar mProgressBar;

    @ViewBinding(idStr = "refreshable_listview_imageview_error")
    protected ImageView mErrorIcon;

    @ViewBinding(idStr = "refreshable_listview_textview_tip")
    protected TextView mTipView;

    /**
     * Set to false by refresh, so a pull-to-refresh leaves the list visible, and set to true by
     * reload, so a full reload covers the list.
     */
    protected boolean mShowLoading = true;

    private View mLoadingView;

    /**
     * Set the model to use for this fragment
     */
    public void setModel(ListModelWithHints model) {
        // The model is non-null here because it is dereferenced at once to register this fragment
        // as its listener.
        this.mListViewModel = model;
        this.mListViewModel.setOnModelStatusChangedListener(this);
    }

    /**
     * Get the model used for this fragment. Returns null in case setModel not
     * done before this call
     */
    @Nullable
    public ListModelWithHints getModel() {
        return this.mListViewModel;
    }

    public void setListAdapter(BaseAdapter adapter) {
        mListAdapter = adapter;
        // The list view must already be bound, so this call belongs after view binding.
        getListView().setAdapter(mListAdapter);
    }

    public BaseAdapter getListAdapter() {
        return mListAdapter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mListView.setXListViewListener(this);

        // Adds the custom views that were set before the root view existed; each one is appended
        // on top of the layout's existing children.
        if (mEmptyView != null) {
            ((ViewGroup)view).addView(mEmptyView);
        }
        if (mErrorView != null) {
            ((ViewGroup)view).addView(mErrorView);
        }
        if (mLoadingView != null) {
            ((ViewGroup)view).addView(mLoadingView);
        }
        mOnErrorViewClickListener = getOnErrorViewClickListener();
        // Load-more starts off, and STATE_IDLE later turns it on according to the model's hasMore.
        enableLoadMore(false);
        enablePullRefresh(isPullRefreshEnabled());
    }


    public XListView getListView() {
        return mListView;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through refresh, so the list stays visible instead of switching to
        // the loading screen.
        refresh();
    }

    @Override
    public void onLoadMore() {
        ListModelWithHints model = this.getModel();
        if (model != null) {
            model.loadMore();
        }
    }

    public void setOnRequestDataListener(OnRequestDataListener onRequestDataListener) {
        this.mOnRequestDataListener = onRequestDataListener;
    }

    public void setOnStatusChangeListener(ListStatusChangeListener onStatusChangeListener) {
        this.mOnStatusChangeListener = onStatusChangeListener;
    }

    public void setEmptyView(int layoutResId) {
        // Inflating with a null root discards the layout's own root layout parameters, and the
        // view is later added with default ones.
        setEmptyView(getActivity().getLayoutInflater().inflate(layoutResId, null));
    }

    public void setEmptyView(View emptyView) {
        mEmptyView =  replaceView(mEmptyView, emptyView);
        removeDefaultView();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setLoadingView(int layoutResId) {
        setLoadingView(getActivity().getLayoutInflater().inflate(layoutResId, null));
    }

    public void setLoadingView(View loadingView) {
        mLoadingView = replaceView(mLoadingView, loadingView);
        removeDefaultView();
    }

    public void setErrorView(int layoutResId) {
        setErrorView(getActivity().getLayoutInflater().inflate(layoutResId, null));
    }

    public void setErrorView(View errorView) {
        mErrorView = replaceView(mErrorView, errorView);
        removeDefaultView();
    }

    private View replaceView(View oldView, View newView) {
        // Passing the view that is already set does nothing; otherwise the old view is detached
        // from its parent, and the new one is attached to the root only if the fragment view
        // exists.
        if (oldView != newView) {
            if (oldView != null && oldView.getParent() != null) {
                ((ViewGroup)oldView.getParent()).removeView(oldView);
            }
            if (getView() != null) {
                ((ViewGroup)getView()).addView(newView);
            }
        }
        return newView;
    }

    private void removeDefaultView() {
        // The default view is removed only when all three custom views are set; its progress bar
        // and tip are then set to null, so setTipText becomes a no-op, while mErrorIcon keeps its
        // reference.
        if (mLoadingView != null && mErrorView != null
                && mEmptyView != null && mDefaultLoadingView != null) {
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

    protected void setTipText(String text) {
        if (mTipView != null) {
            mTipView.setText(text);
        }
    }

    private void setTipIcon(int icon) {
        if (mErrorIcon != null) {
            mErrorIcon.setImageResource(icon);
        }
    }

    protected void enablePullRefresh(boolean enabled) {
        getListView().setPullRefreshEnable(enabled);
    }

    protected void enableLoadMore(boolean enable) {
        getListView().setPullLoadEnable(enable);
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isPullRefreshEnabled() {
        return true;
    }

    public void setListStatus(ListStatus status) {
        setListStatus(status, 0, null);
    }

    public ListStatus getStatus() {
        return mStatus;
    }

    public void setListStatus(ListStatus status, int resId, String message) {
        // Repeating the current status is ignored entirely, so a new message or icon for the same
        // status neither updates the screen nor reaches the listener.
        if (mStatus != status) {
            mStatus = status;
            // STATE_LOADINGMORE, sent for ListModel.STATUS_LOADINGMORE, has no case here, so only
            // mStatus and the listener change.
            switch (mStatus) {
                case STATE_IDLE: {
                    showView(mListView);
                    hideView(mErrorView);
                    hideView(mEmptyView);
                    hideView(mLoadingView);
                    hideView(mDefaultLoadingView);
                    getListView().stopRefresh();
                    getListView().stopLoadMore();
                    if(isLoadMoreEnabled()) {
                        // Calls getModel().hasMore(), so reaching the idle state requires a model
                        // to be set.
                        getListView().setPullLoadEnable(getModel().hasMore());
                    }
                    break;
                }
                case STATE_LOADING: {
                    // With mShowLoading false, entering the loading state changes no view, and the
                    // pull-refresh spinner keeps running.
                    if(mShowLoading) {
                        hideView(mListView);
                        hideView(mErrorView);
                        hideView(mEmptyView);
                        showView(mLoadingView);
                        if (mLoadingView == null) {
                            showView(mDefaultLoadingView);
                            showView(mProgressBar);
                            hideView(mErrorIcon);
                            showView(mTipView);
                            // An empty or null message falls back to the default loading tip
                            // string.
                            setTipText(TextUtils.isEmpty(message) ? getString(AppResources.StringIds.default_loading_tip) : message);
                            // The listener is cleared so that tapping the loading screen does not
                            // trigger the error retry.
                            mDefaultLoadingView.setOnClickListener(null);
                        } else {
                            hideView(mDefaultLoadingView);
                        }
                        getListView().stopRefresh();
                        getListView().stopLoadMore();
                    }
                    break;
                }
                case STATE_ERROR: {
                    hideView(mListView);
                    showView(mErrorView);
                    hideView(mEmptyView);
                    hideView(mLoadingView);
                    if (mErrorView == null) {
                        showView(mDefaultLoadingView);
                        hideView(mProgressBar);
                        showView(mErrorIcon);
                        showView(mTipView);
                        // resId 0, as passed by the one-argument setListStatus, selects the
                        // model's error icon, and an empty message selects the model's error hint.
                        setTipIcon(resId == 0 ? mListViewModel.errorIcon(): resId);
                        setTipText(TextUtils.isEmpty(message) ? mListViewModel.errorHint(): message);
                        // Only the error state makes the default view clickable.
                        mDefaultLoadingView.setOnClickListener(mOnErrorViewClickListener);
                    } else {
                        hideView(mDefaultLoadingView);
                    }
                    getListView().stopRefresh();
                    getListView().stopLoadMore();
                    break;
                }
                case STATE_EMPTY: {
                    hideView(mListView);
                    hideView(mErrorView);
                    showView(mEmptyView);
                    hideView(mLoadingView);
                    if (mEmptyView == null) {
                        hideView(mProgressBar);
                        showView(mDefaultLoadingView);
                        showView(mErrorIcon);
                        showView(mTipView);
                        // The empty state uses the model's emptyIcon and emptyHint in the same
                        // way, but leaves the view without a click listener.
                        setTipIcon(resId == 0? mListViewModel.emptyIcon(): resId);
                        setTipText(TextUtils.isEmpty(message) ? mListViewModel.emptyHint(): message);
                        mDefaultLoadingView.setOnClickListener(null);
                    } else {
                        hideView(mDefaultLoadingView);
                    }
                    getListView().stopRefresh();
                    getListView().stopLoadMore();
                    break;
                }
            }
            // The listener runs after the views are updated and receives the raw message, which is
            // null when it comes from the one-argument overload.
            if (mOnStatusChangeListener != null) {
                mOnStatusChangeListener.onListStatusChange(mStatus, message);
            }
        }
    }

    /**
     * Called once from initView, so an override must be ready to return its listener at that
     * point.
     */
    protected View.OnClickListener getOnErrorViewClickListener() {
        return new ErrorViewClickListener(DataListModelFragment.this);
    }

    @Override
    public void onModelStatusChanged(DataModel model, int command, Exception e) {
        switch (command) {
            case ListModel.STATUS_LOADINGMORE: {
                setListStatus(ListStatus.STATE_LOADINGMORE);
                break;
            }
            case DataModel.STATUS_ERROR: {
                setListStatus(ListStatus.STATE_ERROR);
                break;
            }
            case DataModel.STATUS_EMPTY: {
                setListStatus(ListStatus.STATE_EMPTY);
                break;
            }
            case DataModel.STATUS_LOADED: {
                // The idle state is set before renderData, so the list is visible and load-more is
                // updated before the adapter is refilled.
                setListStatus(ListStatus.STATE_IDLE);
                renderData();
                break;
            }
            case DataModel.STATUS_LOADING: {
                setListStatus(ListStatus.STATE_LOADING);
                break;
            }
        }
    }

    /**
     * render the data
     */
    protected abstract void renderData();

    public void refresh() {
        // Loads again without reset and with the loading screen suppressed.
        mShowLoading = false;
        ListModelWithHints model = this.getModel();
        if (model != null) {
            model.loadData();
        }
    }

    public void reload() {
        mShowLoading = true;
        ListModelWithHints model = this.getModel();
        if (model != null) {
            // reset runs before loadData, so the reload starts from scratch under the full loading
            // screen.
            model.reset();
            model.loadData();
        }
    }
}
