/*
 * Finishes a profile deletion on the result screen. It dismisses the dialog tagged "s", then shows
 * the error on failure. On success it clears the account's default record id if it pointed at the
 * deleted profile, shows a toast and reloads the current profile.
 */
package me.garsavio.knowledge;

import me.garsavio.knowledge.data.SelfCheckProfileManager;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;

 final class ProfileDeleteCallback implements PatientDataManager.PatientOperationListener {

     final SelfCheckResultActivity activity;
     final PatientProfileInfo info;

     ProfileDeleteCallback(SelfCheckResultActivity activity, PatientProfileInfo info) {
         this.activity = activity;
         this.info = info;
     }

     @Override
     public final void onPatientOperationFinish(PatientProfileInfo patient, Exception e) {
         this.activity.dismissDialog("s");
         if (e == null) {
             // The check uses the captured profile, not the patient argument of the callback.
             if (info.getPatientId() == UserAccount.getUser(GarsavioApp.getAppContext()).getDefaultEHRID()) {
                 UserAccount.getUser(GarsavioApp.getAppContext()).clearDefaultEHRID();
             }
             this.activity.showToast("删除成功");
             // The profile manager decides which profile the screen shows after the removal.
             this.activity.setPatientProfile(SelfCheckProfileManager.getInstance().get());
         } else {
             this.activity.showToast(e.toString());
         }
     }

}
