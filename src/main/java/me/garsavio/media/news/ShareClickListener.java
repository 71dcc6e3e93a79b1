/*
 * Click handler that forwards a click on any view to the activity's share method, ignoring the
 * view itself.
 */
package me.garsavio.media.news;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final CommonCommentActivity activity;

    ShareClickListener(CommonCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.share();
    }
}
