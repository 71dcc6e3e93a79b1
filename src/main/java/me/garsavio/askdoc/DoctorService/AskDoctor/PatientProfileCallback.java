/*
 * Handles the patient list loaded for FollowProblmeAskActivity and chooses its next step through
 * the activity's mUploadImageFragment. After closing the dialog, it either reports a load error,
 * goes to adding a patient when there is none, or stores the list on the activity and goes to
 * patient selection. uploadImages decides whether imagePaths are uploaded first or only passed
 * along. Every call carries mDoctorId, mNoticId and the ask_activity_type_follow_problem type.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import java.util.ArrayList;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.CachedDataManager;

final class PatientProfileCallback implements CachedDataManager.RemoteDataListener {
    final FollowProblmeAskActivity activity;
    final String[] imagePaths;
    final boolean uploadImages;

    PatientProfileCallback(FollowProblmeAskActivity activity, boolean uploadImages, String[] imagePaths) {
        this.activity = activity;
        this.uploadImages = uploadImages;
        this.imagePaths = imagePaths;
    }

    @Override
    public final void onGetRemoteDataFinish(Object result, Exception exception) {
        // The dialog is dismissed before any branch runs. A failed load is reported, not taken
        // for a user without patients.
        this.activity.dismissDialog("patient_profile_info_dlg");
        if (exception != null) {
            this.activity.showToast(AppResourceIds.StringRes.patient_manage_load_data_error);
            return;
        }
        // A null or empty list means there are no patients: without uploads the paths go to
        // toAddPatientActivity, and with uploads a null list goes to the upload-then-select call.
        if (result == null || ((ArrayList) result).size() <= 0) {
            if (this.uploadImages) {
                this.activity.mUploadImageFragment.uploadImageAndToSelectPatientActivity(this.imagePaths, null, false, this.activity.mDoctorId, "ask_activity_type_follow_problem", false, this.activity.mNoticId);
            } else {
                this.activity.mUploadImageFragment.toAddPatientActivity(null, this.imagePaths, false, this.activity.mDoctorId, "ask_activity_type_follow_problem", false, this.activity.mNoticId);
            }
        } else if (((PatientProfileInfo) ((ArrayList) result).get(0)).getPatientId() == -1) {
            this.activity.showToast(AppResourceIds.StringRes.patient_manage_load_data_error);
        } else {
            // The list is stored on the activity before either call, and the stored field is the
            // one passed on.
            this.activity.mPatientProfileInfoList = (ArrayList) result;
            if (this.uploadImages) {
                this.activity.mUploadImageFragment.uploadImageAndToSelectPatientActivity(this.imagePaths, this.activity.mPatientProfileInfoList, false, this.activity.mDoctorId, "ask_activity_type_follow_problem", false, this.activity.mNoticId);
            } else {
                this.activity.mUploadImageFragment.toSelectPatientActivity(null, this.imagePaths, this.activity.mPatientProfileInfoList, false, this.activity.mDoctorId, "ask_activity_type_follow_problem", false, this.activity.mNoticId);
            }
        }
    }
}
