/*
 * Receives the result of the patient-profile load started by FamilyDoctorStartAskActivity and
 * decides where the ask flow goes next. The listener keeps the activity, an upload flag and image
 * paths given at construction. When onGetRemoteDataFinish runs, it closes the
 * "patient_profile_info_dlg" dialog, stores a valid profile list on the activity and hands control
 * to the activity's mUploadImageFragment. A non-empty list leads to patient selection; an empty or
 * null list leads to adding a patient, unless images are to be uploaded first.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import java.util.ArrayList;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.CachedDataManager;

final class PatientProfileLoadCallback
        implements CachedDataManager.RemoteDataListener {
    final FamilyDoctorStartAskActivity activity;
    final boolean uploadImage;
    final String[] imagePaths;

    PatientProfileLoadCallback(FamilyDoctorStartAskActivity activity, boolean uploadImage, String[] imagePaths) {
        this.activity = activity;
        this.uploadImage = uploadImage;
        this.imagePaths = imagePaths;
    }

    @Override
    public final void onGetRemoteDataFinish(Object result, Exception error) {
        // The dialog is dismissed before any check, so it closes on every outcome, errors
        // included.
        this.activity.dismissDialog("patient_profile_info_dlg");
        // A failed load is reported, not taken for a user without patients.
        if (error != null) {
            this.activity.showToast(AppResourceIds.StringRes2.patient_manage_load_data_error);
            return;
        }
        // The result is cast to ArrayList, so any non-null result must be a list of
        // PatientProfileInfo.
        if (result != null && ((ArrayList) result).size() > 0) {

            PatientProfileInfo patientProfile = (PatientProfileInfo) ((ArrayList) result).get(0);
            // A first entry with patient id -1 rejects the whole result, and the list is not
            // stored, so mPatientProfileInfoList keeps its earlier value.
            if (patientProfile.getPatientId() == -1) {
                this.activity.showToast(AppResourceIds.StringRes2.patient_manage_load_data_error);
                return;
            }
            // Stored on the activity before navigating, so later steps of the ask flow read this
            // same list.
            this.activity.mPatientProfileInfoList = ((ArrayList<PatientProfileInfo>) result);
            if (this.uploadImage) {
                this.activity.mUploadImageFragment.uploadImageAndToSelectPatientActivity(imagePaths,
                        this.activity.mPatientProfileInfoList,
                        this.activity.mAskViaPhone, this.activity.mDoctorId,
                        "ask_activity_type_family", false, "");
            } else {
                this.activity.mUploadImageFragment.toSelectPatientActivity(null, this.imagePaths,
                        this.activity.mPatientProfileInfoList,
                        this.activity.mAskViaPhone, this.activity.mDoctorId,
                        "ask_activity_type_family", false, "");
            }
        } else {
            // With no profiles, the upload branch still goes through patient selection and passes
            // null as the list, while the other branch goes straight to adding a patient.
            if (this.uploadImage) {
                this.activity.mUploadImageFragment.uploadImageAndToSelectPatientActivity(imagePaths, null,
                        this.activity.mAskViaPhone, this.activity.mDoctorId,
                        "ask_activity_type_family", false, "");
            } else {
                this.activity.mUploadImageFragment.toAddPatientActivity(null, this.imagePaths,
                        this.activity.mAskViaPhone,
                        this.activity.mDoctorId,
                        "ask_activity_type_family", false, "");
            }
        }
    }
}
