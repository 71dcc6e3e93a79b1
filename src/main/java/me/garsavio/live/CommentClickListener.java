/*
 * Click handler that forwards every click on its view to LiveIntroFragment.onCommentClick with the
 * clicked view, keeping the creating processor as a field.
 */
package me.garsavio.live;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {

    final LiveIntroFragment fragment;
    final LiveIntroFragment$$Processor viewProcessor;

    CommentClickListener(LiveIntroFragment$$Processor viewProcessor, LiveIntroFragment introFr) {
        this.viewProcessor = viewProcessor;
        this.fragment = introFr;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onCommentClick(view);
    }
}
