/*
 * Listener that NewsDetailActivity$$Processor attaches to the comments bar; a click calls
 * showComments, which opens the comment list.
 */
package me.garsavio.media.news;

import android.view.View;

final class ShowCommentsClickListener implements View.OnClickListener {
    final NewsDetailActivity$$Processor processor;
    final NewsDetailActivity activity;

    ShowCommentsClickListener(NewsDetailActivity$$Processor processor, NewsDetailActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showComments(v);
    }
}
