/*
 * Handles the result of loading the user's patient profiles before a doctor ask continues. The
 * loading dialog is dismissed first. An error, or a first entry with patient id -1, shows the load
 * error toast. An empty result sends the user to add a patient. A non-empty list is stored on the
 * activity and sends the user to choose a patient. When uploadImages is set, both routes use the
 * fragment's upload-then-select call with the stored image paths. The activity's phone flag and
 * ask type are passed through unchanged.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import java.util.ArrayList;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.CachedDataManager;

final class DoctorAskPatientProfileCallback implements CachedDataManager.RemoteDataListener {
    DoctorAskPatientProfileCallback(final StartDoctorAskActivity activity, boolean uploadImage, String[] paths) {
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

        // Null and empty both mean no saved patients, so the patient list passed on is null.
        if (result == null || ((ArrayList) result).size() <= 0) {
            if (uploadImages) {
                activity.mUploadImageFragment.uploadImageAndToSelectPatientActivity(imagePaths, null, activity.mAskViaPhone, null, activity.mAskActivityType, false, "");
            } else {
                activity.mUploadImageFragment.toAddPatientActivity(null, imagePaths, activity.mAskViaPhone, null, activity.mAskActivityType, false, "");
            }
        } else if (((PatientProfileInfo) ((ArrayList) result).get(0)).getPatientId() == -1) {
            activity.showToast(AppResourceIds.StringRes2.patient_manage_load_data_error);
        } else {
            activity.mPatientProfileInfoList = (ArrayList) result;

            if (uploadImages) {
                activity.mUploadImageFragment.uploadImageAndToSelectPatientActivity(imagePaths, activity.mPatientProfileInfoList, activity.mAskViaPhone, null, activity.mAskActivityType, false, "");
            } else {
                activity.mUploadImageFragment.toSelectPatientActivity(null, imagePaths, activity.mPatientProfileInfoList, activity.mAskViaPhone, null, activity.mAskActivityType, false, "");
            }
        }
    }

    final StartDoctorAskActivity activity;
    final boolean uploadImages;
    final String[] imagePaths;
}
