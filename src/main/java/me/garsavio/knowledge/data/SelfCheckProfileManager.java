/*
 * Supplies the patient profile used for self-checks. get() prefers the logged-in user's selected
 * patient, then that user's first stored patient, which it also marks as selected. Otherwise it
 * falls back to a profile held by this singleton, loaded on first use from the preference store or
 * built with defaults. save() and clear() write and remove that fallback under one preference key,
 * and destroyInstance() drops the singleton so that a later get() reloads it.
 */
package me.garsavio.knowledge.data;

import android.text.TextUtils;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;

public class SelfCheckProfileManager
{
  /**
   * Same value as the literal key used by init, save and clear.
   */
  public static final String PK_PROFILE = "self_check_patient";
  private static SelfCheckProfileManager sInstance;
  private PatientProfileInfo mProfile;

  private SelfCheckProfileManager()
  {
  }

  public static void destroyInstance()
  {
    synchronized (SelfCheckProfileManager.class)
    {
      sInstance = null;
    }
  }

  public static SelfCheckProfileManager getInstance()
  {
    synchronized (SelfCheckProfileManager.class)
    {
      if (sInstance == null)
        sInstance = new SelfCheckProfileManager();
      return sInstance;
    }
  }

  /**
   * Runs only from create(), so once per instance. With nothing stored it builds a 25-year-old
   * default, setting the age both as a typed value and as the string "25"; otherwise it parses the
   * string that save() wrote.
   */
  private void init()
  {
    String saved = PreferenceUtils.get(GarsavioApp.getAppContext(), "self_check_patient", "");
    if (TextUtils.isEmpty(saved))
    {
      this.mProfile = new PatientProfileInfo();
      PatientProfileInfo.NewAge age = new PatientProfileInfo.NewAge();
      age.mAgeType = "y";
      age.mValue = 25;
      this.mProfile.setAge(age);
      this.mProfile.setPatientAge("25");
      this.mProfile.setGender("男");
      this.mProfile.setRelation("自己");
      // Returning here keeps the default from being replaced by parsing the empty string.
      return;
    }
    this.mProfile = ((PatientProfileInfo)new PatientProfileInfo().fromJSONString(saved));
  }

  /**
   * Does nothing until create() has built the fallback profile.
   */
  public void save()
  {
    if (this.mProfile != null)
      PreferenceUtils.set(GarsavioApp.getAppContext(), "self_check_patient", this.mProfile.toString());
  }

  private PatientProfileInfo create()
  {
    if (this.mProfile == null)
      init();
    return this.mProfile;
  }

  public PatientProfileInfo get()
  {
    PatientProfileInfo profile;
    if (UserAccount.getUser(GarsavioApp.getAppContext()).isLoggedIn())
      profile = PatientDataManager.getInstance().getSelectedPatientProfile();
    else
      profile = null;
    if (profile != null)
      return profile;
    // Logged-in users without a selection fall back to their first stored patient
    if ((UserAccount.getUser(GarsavioApp.getAppContext()).isLoggedIn()) && (PatientDataManager.getInstance().getLocalData().size() > 0))
    {
      profile = PatientDataManager.getInstance().getLocalData().get(0);
      PatientDataManager.getInstance().setSelected(profile.getPatientId());
      return profile;
    }
    return create();
  }

  /**
   * Removes only the stored copy; mProfile stays in memory until destroyInstance().
   */
  public void clear()
  {
    PreferenceUtils.remove(GarsavioApp.getAppContext(), "self_check_patient");
  }
}
