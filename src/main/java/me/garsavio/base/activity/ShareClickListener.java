/*
 * Click handler for the share button. It asks the bridge's ShareJs to share the current content
 * together with the page's share callback names.
 */
package me.garsavio.base.activity;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

    final CommonWebViewActivity40 activity;

    ShareClickListener(CommonWebViewActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // When the activity has no bridge object, no share is started.
        if (activity.mAndroidJs != null) {
            activity.mAndroidJs.getShareJs().share(activity.mShareContent,
                    activity.mJsShareCallBacks, true, true);
        }

        if (activity.shouldSendCountlyEventWhenShare) {
            String tag = activity.shareCountlyEventTag
                    .isEmpty() ? "" : activity.shareCountlyEventTag;
            String title = activity.getTitle() != null ? activity.getTitle().toString() : "";
        }
    }
}
