/*
 * Specializes the shared service intro screen for the hospital-guide service. It names the service
 * type, decides from the doctor's hospital-service price whether the service is open, and sets a
 * title containing the doctor's name. The lifecycle overrides report each step to the imported
 * tracing library before calling the base method.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ServiceIntroActivity;

@NBSInstrumented
public class HospGuideIntroActivity extends ServiceIntroActivity
  implements TraceFieldInterface
{
  @Override
  protected String getServiceType()
  {
    return "hospital_guide";
  }

  @Override
  protected boolean isServiceOpen()
  {
    // A price of 0 still counts as open. Only a missing service entry or a negative price closes
    // it.
    return (this.mDoctorDetail.mHospitalService != null) && (this.mDoctorDetail.mHospitalService.mPrice >= 0);
  }

  @Override
  protected void onContinueCreate(Bundle bundle)
  {
    super.onContinueCreate(bundle);
    // The title is set here only when a doctor name came in with the screen. Otherwise
    // refreshViews fills it from the loaded doctor details.
    if (!TextUtils.isEmpty(this.mDoctorName))
      setTitle(getString(AppResourceIds.StringRes2.hospital_guide_intro_title, new Object[] { this.mDoctorName }));
  }

  @Override
  public void refreshViews()
  {
    super.refreshViews();
    // Runs after the base refresh so that the loaded details are available. It never replaces a
    // title already set from the name passed in at creation.
    if ((TextUtils.isEmpty(this.mDoctorName)) && (this.mDoctorDetail != null) && (!TextUtils.isEmpty(this.mDoctorDetail.mDoctorName)))
      setTitle(getString(AppResourceIds.StringRes2.hospital_guide_intro_title, new Object[] { this.mDoctorDetail.mDoctorName }));
  }

  @Override
  public void onPostCreate(Bundle bundle)
  {
    NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
    super.onPostCreate(bundle);
  }

  @Override
  public void onPostResume()
  {
    NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
    super.onPostResume();
  }

  @Override
  public void onStart()
  {
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
    super.onStart();
  }

  @Override
  public void onStop()
  {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
    super.onStop();
  }
}
