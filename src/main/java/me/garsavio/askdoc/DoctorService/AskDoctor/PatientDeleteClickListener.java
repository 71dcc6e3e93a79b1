/*
 * Delete-button handler for one row of PatientItemAdapter. After recording a tracking point it
 * refuses when the list holds a single profile and refuses when the network is down. Otherwise it
 * asks the activity to show a confirmation dialog for that row's profile.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.askdoc.DoctorService.AskDoctor.PatientManageActivity.PatientItemAdapter;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.network.NetworkUtils;

final class PatientDeleteClickListener implements View.OnClickListener {
    final PatientItemAdapter adapter;
    final PatientProfileInfo profileInfo;

    PatientDeleteClickListener(PatientItemAdapter adapter, PatientProfileInfo info) {
        this.adapter = adapter;
        this.profileInfo = info;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.countlyPoint("QuickAskEditFilesDelClick");
        // The last remaining profile can't be deleted: at size 1 only a toast appears. This check
        // runs before the network check, so the same toast shows even when offline.
        if (adapter.mPatientProfileInfoList.size() == 1) {
            adapter.activity.showToast(adapter.activity.getResources().getString(StringRes2.patient_manage_can_not_delete));
        } else if (!NetworkUtils.getNetworkState(adapter.activity)) {
            adapter.activity.showToast(StringRes2.network_not_available);
        } else {
            adapter.activity.showDeleteConfirmDialog(profileInfo);
        }
    }
}
