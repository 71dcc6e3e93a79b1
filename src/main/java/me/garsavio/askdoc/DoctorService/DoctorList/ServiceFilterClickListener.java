/*
 * Forwards a click on its view to the fragment's showServiceFilter with the clicked view; the
 * stored processor reference is not used here.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

final class ServiceFilterClickListener implements View.OnClickListener {
    final FindDoctorFilterFragment$$Processor processor;
    final FindDoctorFilterFragment fragment;

    ServiceFilterClickListener(FindDoctorFilterFragment$$Processor processor, FindDoctorFilterFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showServiceFilter(view);
    }
}
