/*
 * Task that scrolls mScrollView of PatientManageActivity to the top when run. As a Runnable it can
 * be posted to run after a layout pass.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

final class ScrollToTopRunnable implements Runnable {
    final PatientManageActivity activity;

    ScrollToTopRunnable(PatientManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 33 is View.FOCUS_UP: scroll to the top
        activity.mScrollView.fullScroll(33);
    }
}
