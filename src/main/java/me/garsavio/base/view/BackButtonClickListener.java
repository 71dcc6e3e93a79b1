/*
 * Handles clicks on the action bar's back button by sending a back press to the bar's activity,
 * and rethrows an IllegalStateException with that activity's class name added.
 */
package me.garsavio.base.view;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {

    final GarsavioActionBar actionBar;

    BackButtonClickListener(GarsavioActionBar bar) {
        actionBar = bar;
    }

    public final void onClick(View v) {
        try {
            actionBar.mActivity.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            String msg = "Error clicking actionbar title of " + actionBar.mActivity.getClass().getName();
            // The original exception is kept as the cause, so the rethrown exception names the
            // activity and still carries the first stack trace.
            throw new IllegalStateException(msg, e);
        }
    }
}
