/*
 * Screen that loads one health record's medical history by id and shows it. The id arrives in
 * mEhrId from the "uid" intent extra. Creation starts a network request, and
 * MedicalHistoryCallback calls back into either renderEmptyView or renderMedicalHistoryView,
 * depending on whether any history text came back. The lifecycle overrides report each event to a
 * tracing agent before running the normal behaviour.
 */
package me.garsavio.ehr.emr;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.ehr.AppResources;
import me.garsavio.g7anno.annotation.IntentArgs;

@LoginRequired
@NBSInstrumented
public class EHRHistoryDetailActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
	
	private TextView mPresentView;
	private TextView mPastView;
	private TextView mFamilyView;
	private TextView mAllergicView;
	private TextView mInfectiousView;
	
	/**
	 * Filled from the "uid" extra by the generated processor; if the extra is missing it stays 0,
	 * and that 0 is still sent in the request.
	 */
	@IntentArgs(key = "uid")
	protected int mEhrId;
	
	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		// Runs after the base class has done its own setup; then sets a fixed title and starts the
		// history fetch.
		super.onContinueCreate(savedInstanceState);
		setTitle("健康史");
		fetchMedicalHistory();
	}

	private void fetchMedicalHistory() {
		// The activity is passed twice: once as the target that gets rendered and once as the
		// Context the listener base class needs.
		MedicalHistoryCallback cb = new MedicalHistoryCallback(this, this);
		MedicalHistoryRequest req = new MedicalHistoryRequest(mEhrId, cb);
		// Sends the request through the scheduler as a blocking operation, together with the
		// loading text.
		getScheduler().sendBlockOperation(this, req, getString(AppResources.string.loading));
	}
	
	/**
	 * Shown when every history field is empty: a centered gray message that fills the screen.
	 */
	final void renderEmptyView() {
		TextView tv = new TextView(this);
		tv.setText("晨光健康的用户，将由私人医生为您建档");
		tv.setTextColor(getResources().getColor(AppResources.color.text_gray));
		tv.setGravity(Gravity.CENTER);
		addContentView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	final void renderMedicalHistoryView(MedicalHistory mh) {
		View no = getLayoutInflater().inflate(AppResources.layout.activity_ehr_history_detail, null);
		// The inflated layout must be added before the lookups below, because findViewById only
		// searches views already attached to the window; otherwise each lookup would return null.
		addContentView(no, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mPresentView = (TextView) findViewById(AppResources.id.ehr_history_detail_tv_present);
		mPastView = (TextView) findViewById(AppResources.id.ehr_history_detail_tv_past);
		mFamilyView = (TextView) findViewById(AppResources.id.ehr_history_detail_tv_family);
		mAllergicView = (TextView) findViewById(AppResources.id.ehr_history_detail_tv_allergic);
		mInfectiousView = (TextView) findViewById(AppResources.id.ehr_history_detail_tv_infectious);
		
		// Each of the five fields maps to its own TextView, and a null field simply shows as
		// blank.
		mPresentView.setText(mh.presentIllness);
		mPastView.setText(mh.pastHistory);
		mFamilyView.setText(mh.familyHistory);
		mAllergicView.setText(mh.allergicHistory);
		mInfectiousView.setText(mh.infectiousHistory);
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		// Each lifecycle override reports the event under the class's simple name first, then
		// calls super.
		NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(bundle);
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
