/*
 * Sends a tap on the tool panel's pedometer entry on to HomeToolFragment.onPedometerClick along
 * with the clicked view; this listener adds no logic of its own.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class ToolPedometerClickListener implements View.OnClickListener {

    final HomeToolFragment$$Processor processor;
    final HomeToolFragment fragment;

    ToolPedometerClickListener(HomeToolFragment$$Processor processor, HomeToolFragment homeToolFragment) {
        this.processor = processor;
        this.fragment = homeToolFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onPedometerClick(view);
    }
}
