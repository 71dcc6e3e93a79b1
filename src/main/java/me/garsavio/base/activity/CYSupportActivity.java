/*
 * Base activity that shows one reusable alert dialog fragment under a fixed tag and builds a
 * GarsavioActionBar over a custom action bar layout. onContinueCreate shows the bar's back button
 * and, when GarsavioApp.DEBUG is set, reveals the debug view inside the custom view with a click
 * listener. Title changes are passed on to the custom bar.
 */
package me.garsavio.base.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.view.View;

import me.garsavio.base.AppResources;
import me.garsavio.base.view.GarsavioActionBar;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * Base activity that uses the custom GarsavioActionBar and one shared alert dialog.
 */
public abstract class CYSupportActivity extends CYBaseActivity {

    protected static final String COMMON_DIALOG_TAG = "COMMON_DIALOG_TAG";
    protected CYAlertDialogFragment mCommonAlertDialog;

    public void showAlertDialog(String title, String message, int messageAlignment, String positiveButton, String negativeButton,
            DialogInterface.OnClickListener listener) {
        if (mCommonAlertDialog == null) {
            mCommonAlertDialog = new CYAlertDialogFragment();
        }
        // A dialog that is already added or visible is dismissed and replaced with a new fragment,
        // so the new title, message and buttons go to a fresh instance.
        if (mCommonAlertDialog.isVisible() || mCommonAlertDialog.isAdded()) {
            mCommonAlertDialog.dismiss();
            mCommonAlertDialog = new CYAlertDialogFragment();
        }
        mCommonAlertDialog.setTitle(title).setMessage(message).setMsgGravity(messageAlignment)
                .setButtons(positiveButton, negativeButton).setOnButtonClickListener(listener);
        // After the swap above, the instance here is one that is not yet added, so show runs on
        // it; this check keeps show from running on a fragment that is already added.
        if (!mCommonAlertDialog.isAdded()) {
            mCommonAlertDialog.show(getSupportFragmentManager(), COMMON_DIALOG_TAG);
        }
    }
    @Override
    public GarsavioActionBar getCYSupportActionBar() {
        // The custom action bar view is set before GarsavioActionBar is built from it.
        if (mActionBar == null) {
            getSupportActionBar().setCustomView(AppResources.layout.view_action_bar);
            // The custom view stands in the bar's place: back button, title, buttons.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar = new GarsavioActionBar(this);
        }
        // If the bar could not set up its views, mActionBar is cleared. The method then returns
        // null, and the next call installs the custom view again.
        if (!mActionBar.isViewInited()) {
            mActionBar = null;
        }
        return mActionBar;
    }
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        GarsavioActionBar actionBar = getCYSupportActionBar();
        if (actionBar != null) {
            actionBar.showBackBtn(true);
        }
        // getCustomView is read from the support action bar directly, which relies on
        // getCYSupportActionBar having set the custom view above.
        enableDebugIfDebug(this, getSupportActionBar().getCustomView().findViewById(AppResources.IdIds.debug));
    }
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        GarsavioActionBar actionBar = getCYSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public static void enableDebugIfDebug(FragmentActivity activity,View view) {
        if (GarsavioApp.DEBUG && view != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new DebugClickListener(activity));
        }
    }
}
