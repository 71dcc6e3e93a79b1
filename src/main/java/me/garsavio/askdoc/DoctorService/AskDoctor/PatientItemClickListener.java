/*
 * Handles a tap in SelectPatientInfoDialog's list, whose last row stands for adding a new patient.
 * That row calls onAddNewPatient; any other row is marked selected in the adapter and passed to
 * onSelectPatient. Both paths then dismiss the dialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.model.data.PatientProfileInfo;

final class PatientItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPatientInfoDialog dialog;

    PatientItemClickListener(SelectPatientInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 3 patients plus the add row, the count is 4, so position 3 means add.
        if (position == parent.getAdapter().getCount() - 1) {
            dialog.mListener.onAddNewPatient();
            dialog.dismiss();
            return;
        } else {
            PatientProfileInfo patientProfileInfo = (PatientProfileInfo) parent.getAdapter().getItem(position);
            dialog.mAdapter.setSelectedItem(position);
            dialog.mListener.onSelectPatient(patientProfileInfo);
            dialog.dismiss();
            return;
        }
    }
}
