/*
 * Sends clicks on the clinic filter header to the fragment's showClinicFilter and passes the
 * clicked view along. The processor reference is stored but never read.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class ShowClinicFilterClickListener implements View.OnClickListener {

    final FindClinicHeaderFragment$$Processor processor;
    final FindClinicHeaderFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.showClinicFilter(v);
    }

    ShowClinicFilterClickListener(FindClinicHeaderFragment$$Processor processor, FindClinicHeaderFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }
}
