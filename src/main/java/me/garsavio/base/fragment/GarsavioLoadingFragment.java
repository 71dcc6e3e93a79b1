/*
 * Overlay fragment that shows either a spinner with a hint while loading, or an icon with a hint
 * for error and empty results. Each show method first makes the fragment visible through a
 * transaction on its own FragmentManager and then updates the bound views, so the view must
 * already exist. Only the error screen becomes tappable, and only when a RetryCallback is set. The
 * default error and empty hints are read in onCreate.
 */
package me.garsavio.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.base.AppResources;
import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "loading_view")
public class GarsavioLoadingFragment extends G7Fragment {
    /////////////////
    //  ==变量==
    /////////////////
    // view
    @ViewBinding(idStr = "loading_tip")
    protected TextView mLoadingHint;
    @ViewBinding(idStr = "loading_progress")
    protected ProgressBar mLoadingProgress;
    @ViewBinding(idStr = "loading_fail")
    protected ImageView mLoadingFail;

    // view的默认值
    private String mDefaultErrorHint;
    private String mDefaultEmptyHint;

    /**
     * Checked each time showError runs, so setting it later does not make an error screen that is
     * already shown tappable.
     */
    RetryCallback mCallback;


    /////////////////
    //  ==fragment流程==
    /////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The defaults are resolved here, so showError() or showEmpty(true) called before onCreate
        // would show a null hint.
        mDefaultErrorHint = getString(AppResources.StringIds.default_network_error);;
        mDefaultEmptyHint = getString(AppResources.StringIds.no_content);;
    }

    @Override
    public void onResume() {
        super.onResume();



    }

    /////////////////
    //  ==custom==
    /////////////////
    public void setCallback(RetryCallback callback){
        mCallback = callback;
    }

    /////////////////
    //  ==public==
    /////////////////
    public void show() {
        // The transaction is committed asynchronously and is allowed after state has been saved,
        // so the fragment may not be visible yet when this returns.
        getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
    }

    public void hide() {
        getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

    public void showLoading(String hint) {
        show();
        mLoadingProgress.setVisibility(View.VISIBLE);
        mLoadingFail.setVisibility(View.GONE);
        mLoadingHint.setText(hint);
        // The click listener is cleared so that a retry listener left by an earlier error screen
        // stops working while loading.
        getView().setOnClickListener(null);
    }

    public void showLoading() {
        showLoading(getString(AppResources.StringIds.default_loading_tip));
    }

    public void showError(String reason, int iconResId) {
        show();
        mLoadingProgress.setVisibility(View.GONE);
        mLoadingHint.setText(reason);
        mLoadingFail.setVisibility(View.VISIBLE);
        // The overloads without an icon pass 0 here.
        mLoadingFail.setImageResource(iconResId);
        if (mCallback != null) {
            // The whole overlay root becomes the retry target, not just the icon.
            getView().setOnClickListener(new RetryClickListener(this));
        } else {
            getView().setOnClickListener(null);
        }
    }

    public void showError(String reason) {
        showError(reason, 0);
    }

    public void showError(int iconResId) {
        showError(mDefaultErrorHint, iconResId);
    }

    public void showError() {
        showError(mDefaultErrorHint);
    }

    public void showEmpty(boolean shouldShow, String reason, int iconResId) {
        // When shouldShow is false, the fragment is only hidden and its views keep their previous
        // contents.
        if (shouldShow) {
            show();
            mLoadingProgress.setVisibility(View.GONE);
            mLoadingHint.setText(reason);
            mLoadingFail.setVisibility(View.VISIBLE);
            mLoadingFail.setImageResource(iconResId);
            getView().setOnClickListener(null);
        } else {
            hide();
        }

    }

    public void showEmpty(boolean shouldShow, String reason) {
        showEmpty(shouldShow, reason, 0);
    }

    public void showEmpty(boolean shouldShow, int iconResId) {
        showEmpty(shouldShow, mDefaultEmptyHint, iconResId);
    }

    public void showEmpty(boolean shouldShow) {
        showEmpty(shouldShow, mDefaultEmptyHint, 0);
    }

    /////////////////
    //  ==inner==
    /////////////////
    public interface RetryCallback{
        /**
         * Implemented by the hosting fragment and called when the error screen is tapped.
         */
        void onRetryClicked();
    }
}
