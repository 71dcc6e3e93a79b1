/*
 * Task that shows or hides the action bar's navigation image button according to show. It does
 * nothing when the activity has no action bar.
 */
package me.garsavio.base.activity;

import me.garsavio.base.view.GarsavioActionBar;

final class ShowNaviButtonRunnable implements Runnable {

    final boolean show;

    final CommonWebViewActivity40 activity;

    ShowNaviButtonRunnable(CommonWebViewActivity40 activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public final void run() {
        GarsavioActionBar bar = activity.getCYSupportActionBar();
        if (bar != null) {
            bar.showNaviImgBtn(show);
        }
    }
}
