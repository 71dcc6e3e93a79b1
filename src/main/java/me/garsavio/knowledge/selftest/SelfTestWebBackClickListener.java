/*
 * Decides what a back tap does in SelfTestWebActivity from the web view's current URL and the
 * activity's flags: it either finishes the activity or shows the exit dialog held in
 * mAlertDialogFragment.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;

final class SelfTestWebBackClickListener implements View.OnClickListener
{
    final SelfTestWebActivity activity;
    
    SelfTestWebBackClickListener(SelfTestWebActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        SelfTestWebActivity activity = this.activity;
        String url = activity.mWebViewFragment.getWebView().getUrl();
        if (!activity.isLastPage(url)) {
            // Finishing directly happens on the first page, after isReachLast is set, or when
            // isHasAnswered is false; only a mid-test page with answers given asks first.
            if (activity.isReachLast || activity.isFirstPage(url) || !activity.isHasAnswered) {
                activity.finish();
            } else if (!activity.mAlertDialogFragment.isVisible()) {
                activity.showDialog(activity.mAlertDialogFragment, activity.DIALOG_TAG);
            }
        } else {
            activity.finish();
        }
    }
}
