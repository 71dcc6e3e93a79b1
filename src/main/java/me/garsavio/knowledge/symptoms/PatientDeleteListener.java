/*
 * Receives the result of deleting a patient profile. It first calls dismissDialog("s"). On success
 * it clears the account's default record id if that id belonged to the deleted patient, shows a
 * toast and resets the fragment to the profile the self-check manager now holds. On failure it
 * shows the exception text as a toast.
 */
package me.garsavio.knowledge.symptoms;

import me.garsavio.knowledge.data.SelfCheckProfileManager;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;

final class PatientDeleteListener
  implements PatientDataManager.PatientOperationListener
{
  final AvatarFragment fragment;
  final PatientProfileInfo profileInfo;
  
  PatientDeleteListener(AvatarFragment fragment, PatientProfileInfo profileInfo) {
    this.fragment = fragment;
    this.profileInfo = profileInfo;
  }
  
  public final void onPatientOperationFinish(PatientProfileInfo info, Exception exception) {
    this.fragment.dismissDialog("s");
    if (exception == null) {
      // Keeps the account's default record from pointing at the patient that was just deleted.
      if (this.profileInfo.getPatientId() == UserAccount.getUser(GarsavioApp.getAppContext()).getDefaultEHRID())
        UserAccount.getUser(GarsavioApp.getAppContext()).clearDefaultEHRID();
      this.fragment.showToast("删除成功");
      this.fragment.setPatientProfile(SelfCheckProfileManager.getInstance().get());
      return;
    }
    this.fragment.showToast(exception.toString());
  }
}
