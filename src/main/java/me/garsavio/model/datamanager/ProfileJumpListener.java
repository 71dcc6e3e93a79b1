/*
 * Turns a profile fetch result into navigation. An error shows a load-error toast, an empty list
 * opens the archive creation screen, and a usable list opens the archive management screen with
 * that list. The callback's start hook runs first.
 */
package me.garsavio.model.datamanager;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.AppResources;
import me.garsavio.model.data.PatientProfileInfo;

final class ProfileJumpListener implements CachedDataManager.RemoteDataListener
{
  final PatientDataManager.ProfileDataFinishListener callback;
  final Context context;
  final String from;
  final String verticalType;

  ProfileJumpListener(PatientDataManager.ProfileDataFinishListener callback, Context context, String from, String verticalType)
  {
    this.callback = callback;
    this.context = context;
    this.from = from;
    this.verticalType = verticalType;
  }

  @Override
  public final void onGetRemoteDataFinish(Object result, Exception exception)
  {
    // Start is always called, and End is always called before leaving.
    this.callback.OnGetProfileDataFinishStart();

    if (exception != null)
    {
      ToastHelper.getInstance(this.context).showToast(AppResources.StringIds.patient_manage_load_data_error);
    }
    else if ((result == null) || (((ArrayList)result).size() <= 0))
    {
      // Null or empty data with no exception means the user has no profiles yet, so
      // has_no_archives is passed as true.
      NV.o(this.context, "me.garsavio.GarsavioIntent.ACTION_CREATE_EHR_ARCHIVES", new Object[] { "ARG_PROFILE_HAS_SELF", Boolean.valueOf(false), "f4", this.from, "vertical_type", this.verticalType, "has_no_archives", Boolean.valueOf(true) });
    }
    else
    {
      // Only the first profile is checked; a patient id of -1 there is treated as a failed load,
      // and the end hook is called here because of the early return.
      if (((PatientProfileInfo)((ArrayList)result).get(0)).getPatientId() == -1)
      {
        ToastHelper.getInstance(this.context).showToast(AppResources.StringIds.patient_manage_load_data_error);
        this.callback.OnGetProfileDataFinishEnd();
        return;
      }

      NV.o(this.context, "me.garsavio.GarsavioIntent.ACTION_MANAGE_EHR_ARCHIVES", new Object[] { "ask_patient_list", (ArrayList)result, "k1", "from_personal_doctor", "f4", this.from, "vertical_type", this.verticalType });
    }

    this.callback.OnGetProfileDataFinishEnd();
  }
}
