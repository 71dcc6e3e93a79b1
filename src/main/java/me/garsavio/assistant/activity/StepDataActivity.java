/*
 * Shows step details in a list loaded from the server for a date string built from the current
 * time. onContinueCreate styles the list, creates the empty item list and calls loadData. The
 * loader reports to StepDataStatusListener, which calls the package-private methods here to fill
 * mStepDataList, refresh the adapter and switch between the loading, error, empty and list states.
 * Tapping the loading area calls loadData again.
 */
package me.garsavio.assistant.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.adapter.StepDataAdapter;
import me.garsavio.assistant.other.model.steps.StepsDetailLoader;
import me.garsavio.assistant.topic.model.topic.TalkContentDetail;
import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.NetworkUtils;

@ContentView(idStr = "activity_step_data")
public class StepDataActivity extends CYSupportNetworkActivity {

    @ViewBinding(idStr = "step_data_listview")
    protected ListView mListView;
    @ViewBinding(idStr = "refreshable_layout_loading")
    protected View mDefaultLoadingView;
    @ViewBinding(idStr = "refreshable_progressbar_loading")
    protected ProgressBar mProgressBar;
    @ViewBinding(idStr = "refreshable_imageview_error")
    protected ImageView mErrorIcon;
    @ViewBinding(idStr = "refreshable_textview_tip")
    protected TextView mTipView;
    @ViewBinding(idStr = "step_data_emptyview")
    protected View mEmptyView;
    /**
     * Package-private so that StepDataStatusListener can replace it with the loaded items before
     * calling notifyListView.
     */
    ArrayList<TalkContentDetail> mStepDataList;
    private StepDataAdapter mAdapter;
    /**
     * Attached to the loading area, so it is the retry action while the error icon and tip are
     * shown.
     */
    private View.OnClickListener mClickListener = new StepDataRetryClickListener(this);

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // initData must run before loadData, which clears mStepDataList.
        initView();
        initData();
        loadData();
    }

    private void initData() {
        mStepDataList = new ArrayList<TalkContentDetail>();
    }

    private void initView() {
        setTitle(getResources().getString(AppResources.StringResources.step_data_activity_title));
        mDefaultLoadingView.setOnClickListener(mClickListener);
        mListView.setDividerHeight(0);
        mListView.setSelector(android.R.color.transparent);
        mListView.setCacheColorHint(Color.TRANSPARENT);
    }

    /**
     * Clears the old items, then prepares a StepsDetailLoader. When offline it shows the error
     * view and a toast, and the loader is never started.
     */
    final void loadData() {

        mStepDataList.clear();
        Context context = getApplicationContext();
        String date = DateTimeUtils.convertTime2Str(System.currentTimeMillis());
        StepsDetailLoader model = new StepsDetailLoader(context, date);
        model.setOnModelStatusChangedListener(new StepDataStatusListener(this));

        if (!NetworkUtils.getNetworkState(this)) {
            showErrorView();
            showToast(AppResources.StringResources.network_not_available);
        } else {
            showLoadingView();
            model.loadData();
        }

    }

    /**
     * Copies the loaded content items into a new list; null input gives an empty list.
     */
    final ArrayList<TalkContentDetail> getDataList(TalkDetail stepData) {
        ArrayList<TalkContentDetail> dataList = new ArrayList<TalkContentDetail>();
        if (stepData == null) {
            return dataList;
        }
        if (stepData.getmContentDetailList().size() > 0) {
            for (TalkContentDetail contentDetail : stepData.getmContentDetailList()) {
                dataList.add(contentDetail);
            }
        }
        return dataList;
    }

    /**
     * Loading state: the loading area shows its spinner, and the error icon, tip, list and empty
     * view are hidden.
     */
    private void showLoadingView() {
        showView(mDefaultLoadingView);
        showView(mProgressBar);
        hideView(mErrorIcon);
        hideView(mTipView);
        hideView(mListView);
        hideView(mEmptyView);
    }

    /**
     * Error state: the loading area shows the error icon and tip instead of the spinner, and its
     * click listener makes it a retry button.
     */
    final void showErrorView() {
        hideView(mListView);
        hideView(mEmptyView);
        showView(mDefaultLoadingView);
        hideView(mProgressBar);
        showView(mErrorIcon);
        showView(mTipView);

    }

    /**
     * The empty and list states switch only the list, the empty view and the loading area; the
     * spinner, icon and tip keep whatever state they had.
     */
    final void showEmptyView() {
        hideView(mListView);
        hideView(mDefaultLoadingView);
        showView(mEmptyView);
    }

    final void showStepDataListView() {
        hideView(mDefaultLoadingView);
        hideView(mEmptyView);
        showView(mListView);

    }

    /**
     * Both helpers ignore null views; GONE also removes the view from the layout.
     */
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

    /**
     * The first call gives the adapter the field's current list. Later calls hand refresh a new
     * copy of the items.
     */
    final void notifyListView() {
        if (mAdapter == null) {
            mAdapter = new StepDataAdapter(this, mStepDataList);
            mListView.setAdapter(mAdapter);
        } else {
            ArrayList<TalkContentDetail> contentList = new ArrayList<TalkContentDetail>();
            contentList.addAll(mStepDataList);
            mAdapter.refresh(contentList);
        }
    }


}
