/*
 * Forwards a tap on the choose_finish view to the fragment's onChooseFinish, which commits the
 * panel's pending channel choice, rebuilds the tabs and hides the panel.
 */
package me.garsavio.media.main;

import android.view.View;

final class ChooseFinishClickListener implements View.OnClickListener {
    final MediaMainFragment$$Processor processor;
    final MediaMainFragment fragment;

    ChooseFinishClickListener(MediaMainFragment$$Processor processor, MediaMainFragment mediaMainFragment) {
        this.processor = processor;
        this.fragment = mediaMainFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.onChooseFinish(v);
    }
}
