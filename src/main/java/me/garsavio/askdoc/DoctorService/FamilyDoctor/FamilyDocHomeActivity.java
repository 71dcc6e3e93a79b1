/*
 * Adapts the service intro screen to the personal doctor service. It reports the "personal_doc"
 * service type, treats the service as open based on the loaded doctor detail's personal doctor
 * price, and requests the doctor's service list, whose response goes to FamilyDocHomeDataListener.
 * The doctor id can arrive as a URI query parameter, which parseExtras mirrors into the "f4"
 * extra. A purchase result reloads data, shows a toast and sets buySuccessFlag; from then on back
 * presses call NV.o with the ACTION_MY_SERVICE action and finish, instead of taking the normal
 * back step.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ServiceIntroActivity;
import me.garsavio.askdoc.DoctorService.ServicePay.ClinicDoctorPayFragment;
import me.garsavio.docservice.model.doctor.personal.PersonalDocTypeInfo;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

/**
 * 家庭医生首页
 *
 */
@NBSInstrumented
public class FamilyDocHomeActivity extends ServiceIntroActivity implements TraceFieldInterface{

	/**
	 * Set only on a successful purchase result and never cleared, so it changes back behavior for
	 * the rest of this activity's life.
	 */
	private boolean buySuccessFlag = false;
	/**
	 * Handed to each pay fragment in whatever state it is in at that moment; nothing in this class
	 * assigns it.
	 */
	PersonalDocTypeInfo mPDTypeInfo;

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		setTitle(AppResourceIds.StringRes2.personal_doctor);
		loadPersonalDocServeTypes();
	}

	@Override
	protected String getServiceType() {
		return "personal_doc";
	}

	@Override
	protected boolean isServiceOpen() {
		// A price of 0 counts as open; a negative price, or a missing detail or personal doctor
		// entry, counts as closed.
		return mDoctorDetail != null && mDoctorDetail.personalDoctor != null && mDoctorDetail.personalDoctor.mPrice >= 0;
	}

	@Override
	protected void parseExtras() {
		super.parseExtras();
		Uri uri = getIntent().getData();

		if (uri != null) {
			String doctorId = uri.getQueryParameter("doctor_id");
			// For example, ?doctor_id=123 sets mDoctorId to "123"; an absent or empty parameter
			// keeps the id from the superclass parsing.
			if (!TextUtils.isEmpty(doctorId)) {
				this.mDoctorId = doctorId;
				getIntent().putExtra("f4", mDoctorId);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1568 with RESULT_OK counts as a purchase; a cancelled 1568 and every
		// other request go to the superclass.
		if (requestCode == 1568 && resultCode == Activity.RESULT_OK) {
			loadData();
			showToast("购买成功", Toast.LENGTH_SHORT, Gravity.CENTER, AppResourceIds.DrawableIds.toast_status_succeded);
			buySuccessFlag = true;
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@BroadcastResponder(action = "login_changed")
	protected void onLogin(Context context, Intent intent){
		refreshViews();
	}

	@Override
	public void onBackPressed() {
		if (!buySuccessFlag) {
			super.onBackPressed();
		} else {
			NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
			finish();
		}
	}

	private void loadPersonalDocServeTypes() {
		// For example, mDoctorId "123" yields /personal_doctor/primary_doctor/123/service_list/; a
		// null id is formatted as "null".
		String url = String.format("/personal_doctor/primary_doctor/%s/service_list/", mDoctorId);
		getScheduler().sendOperation(new GenericJsonOperation(url, PersonalDocTypeInfo.class, new FamilyDocHomeDataListener(this)));
	}

	@Override
	protected ClinicDoctorPayFragment getPayFragment(){
		ClinicDoctorPayFragment fragment = super.getPayFragment();
		fragment.setPDTypeInfo(mPDTypeInfo);
		return fragment;
	}

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the simple class name to the NBS agent before calling the
        // superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
