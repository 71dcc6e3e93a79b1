/*
 * Screen for adding a patient profile. The finish button logs an event and submits the form fields
 * through PatientDataManager while a loading dialog is shown. addSuccess takes the created
 * profile: it stores it, broadcasts an EHR switch, opens the health record screen for that patient
 * and finishes with RESULT_OK. The lifecycle overrides report post-create, post-resume, start and
 * stop to the NetworkBench agent before calling super.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.ehr.EHRMainActivity;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
public class PatientProfileAddActivity extends PatientProfileAddActivityBase implements TraceFieldInterface {

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
    }

    @Override
    protected void onFinishButtonClicked() {
        // The event is logged before the submit, so it is recorded even if the request later
        // fails.
        EventLogger.getInstance(this.getApplicationContext()).addEvent("QuickAskAddFilesDoneClick", "from_type", "HealthRecord");
        this.submitPatientProfileInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        // Set after super.initView so it replaces whatever label the base gave the button.
        this.mfinishButton.setText("保存");
    }

    private void submitPatientProfileInfo() {
        String relation = this.mRelationView.getText().toString().trim();
        String nickname = this.mNameView.getText().toString().trim();
        // Gender is the tag of the male button when it is checked, and the female button's tag
        // otherwise, including when neither is checked.
        String gender = (String) (this.mMaleButton.isChecked() ? this.mMaleButton.getTag() : this.mFemaleButton.getTag());
        String birthday = this.mBirthdayTextView.getText().toString();
        this.showCommonLoading();
        PatientProfileAddCallback callback = new PatientProfileAddCallback(this);
        // The callback is given this activity.
        PatientDataManager.getInstance().addPatientInfo(this.getApplicationContext(), relation, nickname, null, birthday, gender, 1, callback);
    }

    /**
     * The broadcast goes out before the record screen opens. A result of RESULT_OK
     * tells the caller a profile was added.
     */
    final void addSuccess(PatientProfileInfo info) {
        this.mCurrentProfileInfo = info;
        // The local broadcast reaches only receivers registered in this app process.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(new Intent("me.garsavio.GarsavioIntent.ACTION_SWITCH_EHR"));
        NV.o(this, EHRMainActivity.class, "more_ehr_id", info.getPatientId());
        // setResult has to come before finish for the caller to receive RESULT_OK.
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each hook reports the simple class name to the agent before the framework callback runs.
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
