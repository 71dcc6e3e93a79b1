/*
 * Closes or steps back from a CommonWebViewActivity40 when its view is clicked, with the choice
 * fixed once by the constructor flag.
 */
package me.garsavio.base.activity;

import android.view.View;

final class BackOrFinishClickListener implements View.OnClickListener {
    final CommonWebViewActivity40 activity;
    final boolean finishOnClick;

    BackOrFinishClickListener(CommonWebViewActivity40 activity, boolean finishOnClick) {
        this.activity = activity;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public final void onClick(View v) {
        // True calls finish directly. False goes through onBackPressed, so any back handling the
        // activity overrides still runs.
        if (this.finishOnClick) {
            this.activity.finish();
        } else {
            this.activity.onBackPressed();
        }
    }
}
