/*
 * Forwards a click on the health-live section title straight to
 * HomeHealthLiveFragment.onTitleClick with the clicked view, so the fragment decides what happens.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class HealthLiveTitleClickListener implements View.OnClickListener {

    final HomeHealthLiveFragment$$Processor processor;
    final HomeHealthLiveFragment fragment;

    HealthLiveTitleClickListener(HomeHealthLiveFragment$$Processor processor, HomeHealthLiveFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onTitleClick(view);
    }
}
