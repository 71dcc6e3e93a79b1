/*
 * Confirms the dialog: with a chosen clinic and a select listener set, it passes mChooseItem and
 * both clinic numbers to onSelect and dismisses; otherwise it shows the clinic_no_choose toast and
 * the dialog stays open.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;

final class SelectClickListener implements View.OnClickListener {
    final ClinicScrollerDialog dialog;

    SelectClickListener(ClinicScrollerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.mChooseItem != null && dialog.mOnSelectListener != null) {
            dialog.mOnSelectListener.onSelect(dialog.mChooseItem, dialog.mClinicNo, dialog
                    .mSecondClinicNo);
            dialog.dismiss();
        } else {
            ToastHelper.getInstance(dialog.mAppContext).showToast(AppResourceIds
                    .StringRes2.clinic_no_choose);
        }
    }
}
