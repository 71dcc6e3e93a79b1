/*
 * Copies each clinic change into the dialog's shared fields: the chosen ClinicInfo, both clinic
 * numbers and the display string. SelectClickListener later reads mChooseItem and the two numbers
 * when the user confirms.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist;

import me.garsavio.model.data.ClinicInfo;

final class ClinicChangeForwarder implements ClinicScrollerDialog.OnClinicChangedListener {
    final ClinicScrollerDialog dialog;

    ClinicChangeForwarder(ClinicScrollerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClinicChanged(ClinicInfo info, String clinicNo, String secondClinicNo, String showStr) {
        this.dialog.mChooseItem = info;
        this.dialog.mClinicNo = clinicNo;
        this.dialog.mSecondClinicNo = secondClinicNo;
        this.dialog.mShowStr = showStr;
    }
}
