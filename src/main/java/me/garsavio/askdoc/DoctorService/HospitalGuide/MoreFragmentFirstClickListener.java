/*
 * Forwards clicks from a view bound to HospGuideMoreFragment to its onBtnClick, passing the
 * clicked view so the fragment can tell which button fired.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.view.View;

final class MoreFragmentFirstClickListener implements View.OnClickListener {
    final HospGuideMoreFragment$$Processor processor;
    final HospGuideMoreFragment fragment;

    MoreFragmentFirstClickListener(HospGuideMoreFragment$$Processor processor, HospGuideMoreFragment hospGuideMoreFragment) {
        this.processor = processor;
        this.fragment = hospGuideMoreFragment;
    }

    @Override
    public final void onClick(View view) {
        // The same fragment handler serves the other More listeners too, so only the view tells
        // them apart.
        this.fragment.onBtnClick(view);
    }
}
