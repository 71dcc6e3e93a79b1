/*
 * Handles the patient profile load for the famous-doctor ask flow. The loading dialog is closed
 * first. A load error, or a first entry whose patient id is -1, shows an error toast. No profiles
 * leads to adding a patient. A non-empty list is stored on the activity and leads to selecting a
 * patient. If uploadImages is set, both cases go through the upload-then-select call with the
 * stored paths.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import java.util.ArrayList;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.CachedDataManager;

final class PatientProfileLoadCallback implements CachedDataManager.RemoteDataListener {
    PatientProfileLoadCallback(final StartAskFamousActivity activity, boolean uploadImage, String[] paths) {
        this.activity = activity;
        uploadImages = uploadImage;
        imagePaths = paths;
    }

    public final void onGetRemoteDataFinish(Object result, Exception e) {
        activity.dismissDialog("patient_profile_info_dlg");
        // A failed load is reported, not taken for a user without patients.
        if (e != null) {
            activity.showToast(AppResourceIds.StringRes2.patient_manage_load_data_error);
            return;
        }

        if (result == null || ((ArrayList) result).size() <= 0) {
            if (uploadImages) {
                // Here the phone flag is always false and the ask type is fixed to
                // ask_activity_type_common. DoctorAskPatientProfileCallback reads both values from
                // its activity instead.
                activity.mUploadImageFragment.uploadImageAndToSelectPatientActivity(imagePaths, null, false, null, "ask_activity_type_common", false, "");
            } else {
                activity.mUploadImageFragment.toAddPatientActivity(null, imagePaths, false, null, "ask_activity_type_common", false, "");
            }
        } else if (((PatientProfileInfo) ((ArrayList) result).get(0)).getPatientId() == -1) {
            activity.showToast(AppResourceIds.StringRes2.patient_manage_load_data_error);
        } else {
            activity.mPatientProfileInfoList = (ArrayList) result;

            if (uploadImages) {
                activity.mUploadImageFragment.uploadImageAndToSelectPatientActivity(imagePaths, activity.mPatientProfileInfoList, false, null, "ask_activity_type_common", false, "");
            } else {
                activity.mUploadImageFragment.toSelectPatientActivity(null, imagePaths, activity.mPatientProfileInfoList, false, null, "ask_activity_type_common", false, "");
            }
        }
    }

    final StartAskFamousActivity activity;
    final boolean uploadImages;
    final String[] imagePaths;
}
