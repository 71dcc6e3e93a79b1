/*
 * Switches a RefreshableListView and its overlay views (empty container, progress bar, tip text,
 * failure view) between idle, empty, loading, error and refresh layouts. Both constructor families
 * look up these five views by fixed IDs, so the layout has to contain all of them. The
 * constructors also fit the empty view with a retry click listener. That listener reads the
 * package-private status and listener fields, so a tap retries only after setStatus has set the
 * error state. Callers then call setStatus as their loading progresses.
 */
package me.garsavio.base.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.base.AppResources;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.widget.widget.ListStatus;
import me.garsavio.widget.widget.RefreshableListView;
import me.garsavio.widget.widget.RetryListener;

/**
 * Used to switch different state of one {@link me.garsavio.widget.widget.RefreshableListView} before
 * data loaded.
 *
 */
@Deprecated
public final class ListStatusHelper {

    /**
     * Starts as idle without touching any view, so the layout stays as inflated until the first
     * setStatus call.
     */
    ListStatus status = ListStatus.STATE_IDLE;

    private View emptyView;
    private ProgressBar progressBar;
    private TextView tipView;
    private View failView;
    private RefreshableListView listView;
    /**
     * Read directly by both retry click listeners, so it must stay package-visible; a null value
     * makes retry taps do nothing.
     */
    RetryListener listener;

    public ListStatusHelper(Activity context, RetryListener l) {
        this(context, l, null);
    }

    /**
     * refreshL may be null, which is what the two-argument constructor passes.
     */
    public ListStatusHelper(Activity context, RetryListener l, RefreshableListView.RefreshListener refreshL) {
        listView = (RefreshableListView) context.findViewById(AppResources.IdIds.list_view);
        listView.setOnRefreshListener(refreshL);
        emptyView = context.findViewById(AppResources.IdIds.empty_view);
        progressBar = (ProgressBar) context.findViewById(AppResources.IdIds.loading_progress);
        tipView = (TextView) context.findViewById(AppResources.IdIds.loading_tip);
        failView = context.findViewById(AppResources.IdIds.loading_fail);
        listener = l;
        // From here on, taps on the empty view call retryLoadingList, but only while status is
        // STATE_ERROR.
        emptyView.setOnClickListener(new ActivityRetryClickListener(this));
    }

    public ListStatusHelper(View parent, RetryListener l) {
        this(parent, l, null);
    }

    /**
     * Same lookups as the Activity constructor but scoped to a parent view, for layouts inside
     * fragments or other containers.
     */
    public ListStatusHelper(View parent, RetryListener l, RefreshableListView.RefreshListener refreshL) {
        listView = (RefreshableListView) parent.findViewById(AppResources.IdIds.list_view);
        listView.setOnRefreshListener(refreshL);
        emptyView = parent.findViewById(AppResources.IdIds.empty_view);
        progressBar = (ProgressBar) parent.findViewById(AppResources.IdIds.loading_progress);
        tipView = (TextView) parent.findViewById(AppResources.IdIds.loading_tip);
        failView = parent.findViewById(AppResources.IdIds.loading_fail);
        listener = l;
        emptyView.setOnClickListener(new ViewRetryClickListener(this));
    }


    public final ListStatus getStatus() {
        return status;
    }

    /**
     * @param newStatus the status to show, such as {@link ListStatus#STATE_EMPTY} or {@link ListStatus#STATE_LOADING}
     * @param resId     the tip string resource ID
     */
    public final void setStatus(ListStatus newStatus, int resId) {
        // Resolves the string through the list view's context, then takes the same path as the
        // String overload.
        setStatus(newStatus, listView.getContext().getString(resId));
    }

    /**
     * @param newStatus the status to show, such as {@link ListStatus#STATE_IDLE} or {@link ListStatus#STATE_ERROR}
     */
    public final void setStatus(ListStatus newStatus) {
        setStatus(newStatus, null);
    }

    /**
     * @param newStatus the status to show
     * @param text      the tip text; in the loading state null or empty shows a general loading text.
     */
    public final void setStatus(ListStatus newStatus, String text) {
        // The status is stored before any view changes, so a retry click that follows at once sees
        // the new state. A status that matches no branch below changes only this field.
        status = newStatus;
        // The idle state leaves the progress bar and the tip text as they were; only the list,
        // empty and failure views change.
        if (newStatus == ListStatus.STATE_IDLE) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
        } else if (newStatus == ListStatus.STATE_EMPTY) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
            tipView.setText(text);
        } else if (newStatus == ListStatus.STATE_LOADING) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            // An empty or null tip falls back to the app's default loading string. For example,
            // setStatus(STATE_LOADING) passes null and so shows that default text.
            tipView.setText(TextUtils.isEmpty(text) ? GarsavioApp.getInstance().getString(AppResources.StringRes.default_loading_tip) : text);
        } else if (newStatus == ListStatus.STATE_ERROR) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            tipView.setText(text);
        } else if (newStatus == ListStatus.STATE_REFRESH) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            tipView.setText(text);
        }
    }

    public final RefreshableListView getListView() {
        return listView;
    }

}
