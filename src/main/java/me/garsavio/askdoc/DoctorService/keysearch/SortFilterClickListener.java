/*
 * Forwards a click to KeySearchDoctorFilterFragment.showSortFilter with the clicked view. The
 * processor reference is stored but onClick does not use it.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.View;

final class SortFilterClickListener implements android.view.View.OnClickListener {

    final KeySearchDoctorFilterFragment$$Processor processor;
    final KeySearchDoctorFilterFragment fragment;
    SortFilterClickListener(KeySearchDoctorFilterFragment$$Processor processor, KeySearchDoctorFilterFragment fragment) {

        this.processor = processor;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        fragment.showSortFilter(view);
    }
}
