package me.garsavio.askdoc.DoctorService.AskDoctor;

/**
 * Makes the bottom layout visible; 0 is View.VISIBLE.
 */
final class ShowBottomLayoutTask implements Runnable {
    final StartAskActivity activity;

    ShowBottomLayoutTask(StartAskActivity startaskactivity) {
        activity = startaskactivity;
    }

    @Override
    public final void run() {
        activity.mBottomLayout.setVisibility(0);
    }
}
