/*
 * Forwards a tap on the news_choose_close_zone view to quitChoosePanel, the same method the up
 * button uses, so both dismiss the panel without committing pending choices.
 */
package me.garsavio.media.main;

import android.view.View;

final class CloseZoneClickListener implements View.OnClickListener{
    final MediaMainFragment$$Processor processor;
    final MediaMainFragment fragment;

    CloseZoneClickListener(MediaMainFragment$$Processor processor, MediaMainFragment mediaMainFragment) {
        this.processor = processor;
        this.fragment = mediaMainFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.quitChoosePanel(v);
    }
}
