/*
 * Completes a patient-list fetch started from StartAskActivity and picks where the ask flow goes
 * next. It closes the loading dialog and reports errors. A non-empty list is stored on the
 * activity and handed to the upload fragment; with no patients the flow goes to adding one
 * instead. uploadImage, fixed at construction, decides whether the images in tmpUris are uploaded
 * first.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import java.util.ArrayList;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.CachedDataManager;

final class PatientInfoFetchCallback implements CachedDataManager.RemoteDataListener {
    final StartAskActivity activity;
    final boolean uploadImage;
    final String tmpUris[];

    PatientInfoFetchCallback(StartAskActivity activity, boolean uploadImage, String tmpUris[]) {
        this.activity = activity;
        this.uploadImage = uploadImage;
        this.tmpUris = tmpUris;
    }

    @Override
    public final void onGetRemoteDataFinish(Object result, Exception exception) {
    	// The dialog is dismissed before any branch, so it closes on error and on success alike.
    	activity.dismissDialog("patient_profile_info_dlg");
    	// A failed load is reported, not taken for a user without patients.
    	if (exception != null) {
    		activity.showToast(AppResourceIds.StringRes2.patient_manage_load_data_error);
    		return;
    	}
        if (result != null && ((ArrayList) result).size() > 0) {
            // A first entry whose patient id is -1 is treated as a load error, not as a real
            // patient.
            if (((PatientProfileInfo) ((ArrayList) result).get(0)).getPatientId() == -1)
                activity.showToast(AppResourceIds.StringRes2.patient_manage_load_data_error);
            else {
            	activity.mPatientProfileInfoList = (ArrayList) result;
                if (uploadImage)
                	activity.mUploadImageFragment.uploadImageAndToSelectPatientActivity(tmpUris, activity.mPatientProfileInfoList, false, null, "ask_activity_type_free", activity.isAddCommment, "");
                else
                	activity.mUploadImageFragment.toSelectPatientActivity(null, tmpUris, activity.mPatientProfileInfoList, false, null, "ask_activity_type_free", activity.isAddCommment, "");
            }
        } else if (uploadImage)
        	activity.mUploadImageFragment.uploadImageAndToSelectPatientActivity(tmpUris, null, false, null, "ask_activity_type_free", activity.isAddCommment, "");
        else
        	activity.mUploadImageFragment.toAddPatientActivity(null, tmpUris, false, null, "ask_activity_type_free", activity.isAddCommment, "");
    }
}
