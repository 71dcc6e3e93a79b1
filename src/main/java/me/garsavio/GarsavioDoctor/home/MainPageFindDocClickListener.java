/*
 * Relays a click on the main page's find-doc entry to MainPageFragment.onFindDocClick, handing
 * over the clicked view; nothing else happens in this listener.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class MainPageFindDocClickListener implements View.OnClickListener {

    final MainPageFragment$$Processor processor;
    final MainPageFragment fragment;

    MainPageFindDocClickListener(MainPageFragment$$Processor processor, MainPageFragment mainPageFragment) {
        this.processor = processor;
        this.fragment = mainPageFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onFindDocClick(view);
    }
}
