/*
 * Shows web loading progress once the view exists, in one of two modes. Circle mode uses a
 * circular spinner with a tinted background and the loading tip. The other mode uses a progress
 * bar on a transparent background with no tip. The mode flag is read when onViewCreated calls
 * showProgressLoading, so setShowCircleLoading has to come before that to take effect.
 * refreshProgress posts percentage updates to the UI thread only in bar mode.
 */
package me.garsavio.base.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import me.garsavio.base.AppResources;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "web_loading_view")
public class WebLoadingFragment extends GarsavioLoadingFragment {

    @ViewBinding(idStr = "load_layout")
    protected RelativeLayout mLoadingLayout;

    protected boolean mIsShowCircleLoading;

    public void setShowCircleLoading(boolean mIsShowCircleLoading) {
        this.mIsShowCircleLoading = mIsShowCircleLoading;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgressLoading();
    }

    protected void showProgressLoading() {
        if (mIsShowCircleLoading) {
            mLoadingProgress = (ProgressBar) getView().findViewById(AppResources.IdIds.loading_progress_circle);
            mLoadingLayout.setBackgroundColor(getResources().getColor(
                    AppResources.DrawableIds.A8));
            mLoadingHint.setText(getString(AppResources.StringIds.default_loading_tip));
        } else {
            mLoadingProgress = (ProgressBar) getView().findViewById(AppResources.IdIds.loading_progress);
            mLoadingLayout.setBackgroundColor(Color.TRANSPARENT);
            mLoadingHint.setText("");
        }

        if (null != mLoadingProgress) {
            mLoadingProgress.setVisibility(View.VISIBLE);
        }
    }

    public void refreshProgress(int percent) {
        // Updates are skipped when the fragment is detached, when no progress view was found, and
        // in circle mode.
        if (isAdded() && mLoadingProgress != null && !mIsShowCircleLoading) {
            getActivity().runOnUiThread(new ProgressUpdateRunnable(this, percent));
        }
    }
}
