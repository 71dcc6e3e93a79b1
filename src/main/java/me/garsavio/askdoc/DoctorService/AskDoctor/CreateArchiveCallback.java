/*
 * Closes the first-profile creation screen once the patient-data operation returns. On success it
 * shows a "profile created" toast, hides loading, stores the new profile and calls
 * syncEhrArchives. It then either passes EHRMainActivity to NV.o or sends a local create-EHR
 * broadcast, depending on isFromVertical, and finishes. On failure the screen stays open and shows
 * a retry toast.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.ehr.EHRMainActivity;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;

final class CreateArchiveCallback implements PatientDataManager.PatientOperationListener {
    final PatientProfileFirstAddActivity activity;


    CreateArchiveCallback(PatientProfileFirstAddActivity patientProfileFirstAddActivity) {
        this.activity = patientProfileFirstAddActivity;
    }

    @Override
    public final void onPatientOperationFinish(PatientProfileInfo info, Exception exception) {
        if(exception == null && info != null) {
            this.activity.showToast("档案创建成功");
            this.activity.dismissCommonLoading();
            // The profile is stored before syncEhrArchives, so that call runs with the new profile
            // already on the activity.
            this.activity.mCurrentProfileInfo = info;
            this.activity.syncEhrArchives();
            if(!this.activity.isFromVertical) {
                NV.o(this.activity, EHRMainActivity.class);
            }else {
                // A local broadcast is delivered only to receivers registered with
                // LocalBroadcastManager in this app's process.
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.activity);
                Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_CREATE_EHR");
                broadcastManager.sendBroadcast(intent);
            }

            // Finishes with RESULT_OK in both branches.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }else {
            // A null profile with no exception also lands here, so the screen stays open for
            // another attempt.
            this.activity.showToast("网络请求错误，请重试");
            this.activity.dismissCommonLoading();
        }
    }
}
