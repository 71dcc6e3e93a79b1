/*
 * Forwards clicks from a second view bound to HospGuideMoreFragment to onBtnClick, which receives
 * the view and decides from it what the press means.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.view.View;

final class MoreFragmentSecondClickListener implements View.OnClickListener {
    final HospGuideMoreFragment$$Processor processor;
    final HospGuideMoreFragment fragment;

    MoreFragmentSecondClickListener(HospGuideMoreFragment$$Processor processor, HospGuideMoreFragment hospGuideMoreFragment) {
        this.processor = processor;
        this.fragment = hospGuideMoreFragment;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is done here beyond delegation, so any button-specific behaviour belongs in
        // onBtnClick.
        this.fragment.onBtnClick(view);
    }
}
