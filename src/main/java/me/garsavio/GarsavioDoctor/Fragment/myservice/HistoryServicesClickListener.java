/*
 * Forwards a click on the history-services button straight to the action-bar fragment's
 * gotoHistoryServices, passing along the clicked view. The listener keeps no state beyond its two
 * constructor references.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

final class HistoryServicesClickListener implements View.OnClickListener {
    final MyServiceActionBarFragment$$Processor processor;
    final MyServiceActionBarFragment actionBarFragment;

    HistoryServicesClickListener(MyServiceActionBarFragment$$Processor processor, MyServiceActionBarFragment actionBarFragment) {
        this.processor = processor;
        this.actionBarFragment = actionBarFragment;
    }

    @Override
    public final void onClick(View v) {
        this.actionBarFragment.gotoHistoryServices(v);
    }
}
