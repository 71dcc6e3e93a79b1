/*
 * Passes a click on the main page's CY activity entry straight to
 * MainPageFragment.onCYActivityClick along with the clicked view, and the fragment does all the
 * work.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class MainPageCYActivityClickListener implements View.OnClickListener {

    final MainPageFragment$$Processor processor;
    final MainPageFragment fragment;

    MainPageCYActivityClickListener(MainPageFragment$$Processor processor, MainPageFragment mainPageFragment) {
        this.processor = processor;
        this.fragment = mainPageFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onCYActivityClick(view);
    }
}
