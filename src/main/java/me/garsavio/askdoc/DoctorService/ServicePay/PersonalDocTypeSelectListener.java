/*
 * Click listener for one personal-doctor type cell in the clinic pay fragment. On a click it
 * re-enables every type cell, then disables and colors the clicked one orange and records its
 * detail as the fragment's selected type.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.view.View;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.docservice.model.doctor.personal.PersonalDocTypeInfo;

final class PersonalDocTypeSelectListener implements View.OnClickListener {
    PersonalDocTypeSelectListener(ClinicDoctorPayFragment target, TextView typeView, PersonalDocTypeInfo.PersonalDocTypeDetail typeDetail) { this.fragment = target; this.view = typeView; this.detail = typeDetail; }

    public final void onClick(View clicked) {
        // Re-enabling all cells first ensures that only the clicked cell ends up disabled and
        // highlighted.
        this.fragment.enableAllPDTypeCells();
        this.view.setEnabled(false);
        this.view.setTextColor(this.fragment.getResources().getColor(AppResourceIds.ColorIds.orange));
        this.fragment.mSelectedType = this.detail;
    }

    final PersonalDocTypeInfo.PersonalDocTypeDetail detail;
    final TextView view;
    final ClinicDoctorPayFragment fragment;
}
