/*
 * On a successful network operation, opens the health record screen for the first stored profile,
 * or the no-profile screen when there is none.
 */
package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.ehr.EHRMainActivity;
import me.garsavio.ehr.profile.EHRNoProfileActivity;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.profile.ProfileRecord;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class EhrEntryOperation extends NetworkOperationListener
{
  final UserCenterFragment fragment;

  EhrEntryOperation(UserCenterFragment fragment, Context context)
  {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
  {
    // Only the first profile record is used, and its member value is passed under the more_ehr_id
    // key. Failures are left to the NetworkOperationListener base class.
    ProfileRecord profileRecord = ProfileManager.getInstance().getFirstProfileRecord();
    if (profileRecord != null)
      NV.o(this.fragment.mFragmentActivity, EHRMainActivity.class, new Object[] { "more_ehr_id", Integer.valueOf(profileRecord.member) });
    else
      NV.o(this.fragment.mFragmentActivity, EHRNoProfileActivity.class, new Object[0]);
  }
}
