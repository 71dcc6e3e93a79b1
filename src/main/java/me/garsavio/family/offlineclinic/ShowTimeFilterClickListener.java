/*
 * Sends clicks on the time filter header to the fragment's showTimeFilter and passes the clicked
 * view along. The processor reference is stored but never read.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class ShowTimeFilterClickListener implements View.OnClickListener {

    final FindClinicHeaderFragment$$Processor processor;
    final FindClinicHeaderFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.showTimeFilter(v);
    }

    ShowTimeFilterClickListener(FindClinicHeaderFragment$$Processor processor, FindClinicHeaderFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }
}
