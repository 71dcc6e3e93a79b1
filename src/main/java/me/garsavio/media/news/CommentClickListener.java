/*
 * Click handler that opens the comment composer on its activity, passing null where
 * NewsDetailActivity passes a reply's comment id.
 */
package me.garsavio.media.news;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
    final CommonCommentActivity activity;

    CommentClickListener(CommonCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startComment(null);
    }
}
