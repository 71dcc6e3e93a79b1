/*
 * Handles dismissal of the clinic picker: if the triage fragment is still showing, it closes the
 * fragment and sends an abort unless a cancel already sent one.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.DialogInterface;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist.ClinicScrollerDialog;

final class ClinicDismissListener implements ClinicScrollerDialog.DismissListener {
    final TriageModifyFragment fragment;

    ClinicDismissListener(TriageModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override // me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist.ClinicScrollerDialog.DismissListener
    public final void onDismiss(DialogInterface dialog) {
        if (this.fragment.mFragmentManager.findFragmentByTag(TriageModifyFragment.getTagName()) != null) {
            this.fragment.dismiss();
            // After a cancel, the flag is consumed here and reset, so each cancel suppresses only
            // one abort.
            if (!this.fragment.mIsCancel) {
                this.fragment.sendChangeClinicRequest("change_abort", "-1");
            } else {
                this.fragment.mIsCancel = false;
            }
        }
    }
}
