/*
 * Once a remote profile fetch finishes, whether it succeeded or not, resets the fragment to the
 * profile the self-check manager now holds; the data and exception arguments are ignored.
 */
package me.garsavio.knowledge.symptoms;

import me.garsavio.knowledge.data.SelfCheckProfileManager;
import me.garsavio.model.datamanager.CachedDataManager;

final class PatientProfileLoadListener
  implements CachedDataManager.RemoteDataListener
{
  final AvatarFragment fragment;
  
  PatientProfileLoadListener(AvatarFragment fragment) {
    this.fragment = fragment;
  }
  
  public final void onGetRemoteDataFinish(Object data, Exception exception) {
    this.fragment.setPatientProfile(SelfCheckProfileManager.getInstance().get());
  }
}
