/*
 * Forwards clicks from a third view bound to HospGuideMoreFragment to onBtnClick, handing over the
 * view so the shared handler can branch on it.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.view.View;

final class MoreFragmentThirdClickListener implements View.OnClickListener {
    final HospGuideMoreFragment$$Processor processor;
    final HospGuideMoreFragment fragment;

    MoreFragmentThirdClickListener(HospGuideMoreFragment$$Processor processor, HospGuideMoreFragment hospGuideMoreFragment) {
        this.processor = processor;
        this.fragment = hospGuideMoreFragment;
    }

    @Override
    public final void onClick(View view) {
        // The processor reference plays no part in handling the click.
        this.fragment.onBtnClick(view);
    }
}
