/*
 * Deferred task that reports the stored view's id to the host activity's onFilterClicked; it does
 * nothing when the fragment has no host activity at run time.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

final class FilterHeaderRunnable implements Runnable {

    final DocListVolunteerGraphFragment fragment;
    final View view;

    FilterHeaderRunnable(DocListVolunteerGraphFragment fragment, View view) {
        super();
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        if (this.fragment.getHostActivity() != null) {

            this.fragment.getHostActivity().onFilterClicked(view.getId());
        }
    }
}
