/*
 * Handles the reply to a profile save from PatientProfileEditActivity40. On success it stores the
 * returned profile as mCurrentProfileInfo, then calls createProblem with the activity's
 * mAskImageUrls. An error or a null profile instead shows a retry toast and closes loading.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager.PatientOperationListener;

final class ProfileEditSaveCallback implements PatientOperationListener {

    final PatientProfileEditActivity40 activity;

    ProfileEditSaveCallback(PatientProfileEditActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public final void onPatientOperationFinish(PatientProfileInfo profileInfo, Exception error) {
        if (error != null || profileInfo == null) {
            activity.showToast("网络请求错误，请重试");
            activity.dismissCommonLoading();
            return;
        }
        // The field is set before createProblem runs, so it already holds the returned profile
        // during that call. Loading is not dismissed on this path.
        activity.mCurrentProfileInfo = profileInfo;
        activity.createProblem(activity.mAskImageUrls);
    }
}
