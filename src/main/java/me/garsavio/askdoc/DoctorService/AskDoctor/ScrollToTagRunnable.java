/*
 * Smoothly scrolls the activity's scroll view horizontally to the tag view's x position, keeping
 * the vertical offset at 0.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.widget.TextView;

final class ScrollToTagRunnable implements Runnable {

    final ClinicProblemsActivity activity;
    final TextView view;

    ScrollToTagRunnable(ClinicProblemsActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    public final void run() {
        activity.mScrollView.smoothScrollTo((int) view.getX(), 0);
    }
}
