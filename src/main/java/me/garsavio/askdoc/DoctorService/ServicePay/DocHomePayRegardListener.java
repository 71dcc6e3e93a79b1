/*
 * Routes each click on the view it is attached to into the doctor home pay fragment's
 * onLlPayRegardClick handler, with that view as argument.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.view.View;

final class DocHomePayRegardListener implements View.OnClickListener {
    DocHomePayRegardListener(DocHomePayFragmentV8$$Processor target, DocHomePayFragmentV8 payFragment) { this.processor = target; this.fragment = payFragment; }

    public final void onClick(View view) {
        this.fragment.onLlPayRegardClick(view);
    }

    final DocHomePayFragmentV8 fragment;
    final DocHomePayFragmentV8$$Processor processor;
}
