/*
 * Passes a tap on the tool panel's health-plan entry to HomeToolFragment.onHealthPlanClick with
 * the clicked view, and the fragment handles everything that follows.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class ToolHealthPlanClickListener implements View.OnClickListener {

    final HomeToolFragment$$Processor processor;
    final HomeToolFragment fragment;

    ToolHealthPlanClickListener(HomeToolFragment$$Processor processor, HomeToolFragment homeToolFragment) {
        this.processor = processor;
        this.fragment = homeToolFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onHealthPlanClick(view);
    }
}
