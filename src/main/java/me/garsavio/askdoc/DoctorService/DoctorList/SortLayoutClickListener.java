/*
 * Routes a click on the sort filter layout to DoctorFilterFragment.onSortLayoutClicked, passing
 * the clicked view through unchanged so that all handling lives on the fragment.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

final class SortLayoutClickListener implements View.OnClickListener {
    final DoctorFilterFragment$$Processor processor;
    final DoctorFilterFragment fragment;

    SortLayoutClickListener(DoctorFilterFragment$$Processor processor, DoctorFilterFragment doctorFilterFragment) {
        this.processor = processor;
        this.fragment = doctorFilterFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onSortLayoutClicked(view);
    }
}
