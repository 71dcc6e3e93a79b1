/*
 * Being a Runnable lets the change to mBottomLayout be posted or delayed instead of run inline;
 * the field is read when the task runs, not when it is built.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

/**
 * Makes the bottom layout visible.
 */
final class ShowBottomLayoutTask implements Runnable {
    final StartAskActivity activity;

    ShowBottomLayoutTask(StartAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mBottomLayout.setVisibility(View.VISIBLE);
    }
}
