/*
 * Click listener that passes each click on its view to the doctor home pay fragment's onNowClick
 * method, together with the clicked view.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.view.View;

final class DocHomePayNowButtonListener implements View.OnClickListener {
    DocHomePayNowButtonListener(DocHomePayFragmentV8$$Processor target, DocHomePayFragmentV8 payFragment) { this.processor = target; this.fragment = payFragment; }

    public final void onClick(View view) {
        this.fragment.onNowClick(view);
    }

    final DocHomePayFragmentV8 fragment;
    final DocHomePayFragmentV8$$Processor processor;
}
