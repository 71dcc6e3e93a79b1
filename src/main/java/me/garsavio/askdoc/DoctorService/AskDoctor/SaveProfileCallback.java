/*
 * Completes a profile save on the old edit screen. On success it closes the dialog tagged s, shows
 * a "profile saved" toast, and finishes, returning the saved profile to the caller. On failure it
 * shows a retry toast, closes the dialog, and stays open.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Activity;
import android.content.Intent;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;

final class SaveProfileCallback implements PatientDataManager.PatientOperationListener {
    final PatientProfileEditOldActivity40 activity;


    SaveProfileCallback(PatientProfileEditOldActivity40 patientProfileEditOldActivity40) {
        this.activity = patientProfileEditOldActivity40;
    }

    @Override
    public final void onPatientOperationFinish(PatientProfileInfo info, Exception exception) {
        // A null profile without an exception is handled as a failure, so a null profile is never
        // put under the m8 extra.
        if(exception == null && info != null) {
            this.activity.dismissDialog("s");
            this.activity.showToast("资料已保存");
            Intent intent = new Intent();
            // Returns the saved profile under the extra key "m8" with RESULT_OK.
            intent.putExtra("m8", info);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }else {
            this.activity.showToast("网络请求错误，请重试");
            this.activity.dismissDialog("s");
        }
    }
}
