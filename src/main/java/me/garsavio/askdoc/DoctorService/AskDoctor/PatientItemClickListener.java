package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.model.data.PatientProfileInfo;

/**
 * The last row of the list is the "add new patient" entry; every other row is a patient.
 */
final class PatientItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPatientInfoDialog dialog;

    PatientItemClickListener(SelectPatientInfoDialog selectpatientinfodialog) {
        dialog = selectpatientinfodialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The check relies on the add entry being the final adapter item; with a single item that
        // item counts as the add entry.
        if (i == adapterview.getAdapter().getCount() - 1) {
            dialog.mListener.onAddNewPatient();
            dialog.dismiss();
            return;
        } else {
            // The selection is marked in the adapter before the listener is told, then the dialog
            // closes.
            PatientProfileInfo patientprofileinfo = (PatientProfileInfo) adapterview.getAdapter().getItem(i);
            dialog.mAdapter.setSelectedItem(i);
            dialog.mListener.onSelectPatient(patientprofileinfo);
            dialog.dismiss();
            return;
        }
    }
}
