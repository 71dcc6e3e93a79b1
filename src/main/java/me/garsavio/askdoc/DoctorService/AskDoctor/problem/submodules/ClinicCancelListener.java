/*
 * Handles a cancel from the clinic picker dialog: it marks the fragment as cancelled and sends a
 * "change_abort" request with clinic id "-1".
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist.ClinicScrollerDialog;

final class ClinicCancelListener implements ClinicScrollerDialog.CancelListener {
    final TriageModifyFragment fragment;

    ClinicCancelListener(TriageModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override // me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist.ClinicScrollerDialog.CancelListener
    public final void onCancel() {
        // ClinicDismissListener reads this flag so that the abort sent here is not sent a second
        // time when the dialog dismisses.
        this.fragment.mIsCancel = true;
        this.fragment.sendChangeClinicRequest("change_abort", "-1");
    }
}
