/*
 * Sends clicks on the service-again control of HospGuideBottomFragment to its onClickServiceAgain
 * method, passing the clicked view and keeping the processor reference alongside.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.view.View;

final class ServiceAgainClickListener implements View.OnClickListener {
    final HospGuideBottomFragment$$Processor processor;
    final HospGuideBottomFragment fragment;

    ServiceAgainClickListener(HospGuideBottomFragment$$Processor processor, HospGuideBottomFragment hospGuideBottomFragment) {
        this.processor = processor;
        this.fragment = hospGuideBottomFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onClickServiceAgain(view);
    }
}
