/*
 * Completes a profile deletion on the profile list screen. It always closes the dialog tagged ddd.
 * On success it shows a toast and removes the row whose tag profile has the deleted patient id; on
 * failure it shows a delete-failed toast.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;

final class DeleteProfileCallback implements PatientDataManager.PatientOperationListener {
    final PatientProfileInfoActivity40 activity;
    final int patientId;


    DeleteProfileCallback(PatientProfileInfoActivity40 patientProfileInfoActivity40, int id) {
        this.activity = patientProfileInfoActivity40;
        this.patientId = id;
    }

    @Override
    public final void onPatientOperationFinish(PatientProfileInfo info, Exception exception) {
        this.activity.dismissDialog("ddd");
        // Only the exception decides success here; the returned profile is not checked.
        if(exception == null) {
            this.activity.showToast(AppResourceIds.StringRes2.general_delete_succ);
            int i;
            // Rows are scanned in order, and only the first match is removed. Each child's tag
            // must be a PatientProfileInfo, or the cast throws.
            for(i = 0; i < activity.mContentLayout.getChildCount(); ++i) {
                View child = activity.mContentLayout.getChildAt(i);
                if(((PatientProfileInfo) child.getTag()).getPatientId() == this.patientId) {
                    activity.mContentLayout.removeView(child);
                    break;
                }
            }
        }else {
            activity.showToast(AppResourceIds.StringRes2.general_delete_failed);
        }
    }
}
