/*
 * Click handler that calls gotoAskProblems on the ClinicProblemsActivity it was given.
 */
package me.garsavio.GarsavioDoctor.Meizu;

import android.view.View;

import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicProblemsActivity;

/**
 * 问诊按钮
 */
final class ClinicProblemsClickListener implements View.OnClickListener {
    final ClinicProblemsActivity activity;

    ClinicProblemsClickListener(ClinicProblemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not forwarded; null goes in its place.
        this.activity.gotoAskProblems(null);
    }
}
