/*
 * Forwards a click on the main page's ask entry to MainPageFragment.onAskClick with the clicked
 * view, leaving all handling of the action to the fragment.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class MainPageAskClickListener implements View.OnClickListener {

    final MainPageFragment$$Processor processor;
    final MainPageFragment fragment;

    MainPageAskClickListener(MainPageFragment$$Processor processor, MainPageFragment mainPageFragment) {
        this.processor = processor;
        this.fragment = mainPageFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onAskClick(view);
    }
}
