/*
 * Forwards a tap on the news_choose_down_button view, where MediaMainFragment$$Processor attaches
 * it, to the fragment's enterChoosePanel, which rebuilds and shows the channel grid.
 */
package me.garsavio.media.main;

import android.view.View;

final class ChooseDownButtonListener implements View.OnClickListener {
    final MediaMainFragment$$Processor processor;
    final MediaMainFragment fragment;

    ChooseDownButtonListener(MediaMainFragment$$Processor processor, MediaMainFragment mediaMainFragment) {
        this.processor = processor;
        this.fragment = mediaMainFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.enterChoosePanel(view);
    }
}
