/*
 * Routes a click on the good-at filter layout to DoctorFilterFragment.onGoodAtLayoutClicked,
 * passing the clicked view through unchanged so that all handling lives on the fragment.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

final class GoodAtLayoutClickListener implements View.OnClickListener {
    final DoctorFilterFragment$$Processor processor;
    final DoctorFilterFragment fragment;

    GoodAtLayoutClickListener(DoctorFilterFragment$$Processor processor, DoctorFilterFragment doctorFilterFragment) {
        this.processor = processor;
        this.fragment = doctorFilterFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onGoodAtLayoutClicked(view);
    }
}
