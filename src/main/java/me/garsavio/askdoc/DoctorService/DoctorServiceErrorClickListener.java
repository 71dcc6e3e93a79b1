/*
 * Relays a click on the error page to the error fragment's mErrorClickListener, which is read at
 * click time, so a listener set or cleared after construction takes effect; when none is set, the
 * click is dropped.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.View;

final class DoctorServiceErrorClickListener implements View.OnClickListener {

    DoctorServiceErrorClickListener(DoctorServiceErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View page) {
        if (fragment.mErrorClickListener != null) {
            fragment.mErrorClickListener.onClick(page);
        }
    }

    final DoctorServiceErrorFragment fragment;
}
