/*
 * Phone-service variant of the service intro screen: it reads a doctor detail from the intent
 * extras, sets the title from the doctor's name, reports the service type and whether phone
 * service is open, and sends lifecycle events to the NBS monitoring agent. The title comes from
 * mDoctorName after creation, or from the parsed doctor detail in refreshViews when that name is
 * empty.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ServiceIntroActivity;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

@NBSInstrumented
public class PhoneServiceIntroActivity extends ServiceIntroActivity implements TraceFieldInterface {
	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		if (!TextUtils.isEmpty(this.mDoctorName)) {
			this.setTitle(this.getString(AppResourceIds.StringRes2.phone_service_title, this.mDoctorName));
		}
	}

	@Override
	protected String getServiceType() {
		return "inquiry";
	}

	@Override
	protected boolean isServiceOpen() {
		// Open only when a telephone service exists and both prices are non-negative; zero counts
		// as open, so 0 and 0 per minute pass, while -1 in either fails.
		return this.mDoctorDetail.mTelephoneService != null && this.mDoctorDetail.mTelephoneService.mPrice >= 0
				&& this.mDoctorDetail.mTelephoneService.mPricePerMin >= 0;
	}

	@Override
	protected void parseExtras() {
		super.parseExtras();

		// The extra is read only when present; a failed lookup or cast is caught and printed,
		// leaving mDoctorDetail unchanged.
		if (this.getIntent().hasExtra("z13")) {
			try {
				this.mDoctorDetail = (ClinicDoctorDetail) this.getIntent().getExtras().getSerializable("z13");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void refreshViews() {
		super.refreshViews();
		// Fallback title, used only when the parent gave no name and the detail carries one.
		if(TextUtils.isEmpty(this.mDoctorName)){
			if(this.mDoctorDetail != null && !TextUtils.isEmpty(this.mDoctorDetail.mDoctorName)){
				this.setTitle(this.getString(AppResourceIds.StringRes2.phone_service_title, mDoctorDetail.mDoctorName));
			}
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Each lifecycle override reports to monitoring before calling the parent.
		NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
		super.onStop();
	}
}
