package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.widget.TextView;

final class ScrollToTagRunnable implements Runnable {

    final ClinicProblemsActivity activity;
    final TextView view;

    ScrollToTagRunnable(ClinicProblemsActivity clinicproblemsactivity, TextView textview) {
        activity = clinicproblemsactivity;
        view = textview;
    }

    /**
     * Scrolls horizontally so the tag's left edge is at the start. It needs the view to be laid
     * out first so getX is meaningful.
     */
    public final void run() {
        activity.mScrollView.smoothScrollTo((int) view.getX(), 0);
    }
}
