/*
 * Adds a new patient profile from the symptom self-check flow and hands it back to the caller. The
 * form fields come from PatientProfileAddActivityBase. Tapping finish logs an event, reads the
 * fields and calls PatientDataManager.addPatientInfo; on success AddSelfCheckCallback calls
 * addSuccess. addSuccess puts the profile into the result intent under key "m8" with RESULT_OK and
 * closes the screen.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
public class PatientProfileSelfCheckAddActivity extends PatientProfileAddActivityBase implements TraceFieldInterface {

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
    }

    @Override
    protected void onFinishButtonClicked() {
        // The from_type value tags this add as coming from the self-check path in the event log.
        EventLogger.getInstance(getApplicationContext()).addEvent("QuickAskAddFilesDoneClick", "from_type", "SymptomSelf");
        submitPatientProfileInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        // This must run after super.initView, which sets up the button, or the base label would
        // replace this text.
        mfinishButton.setText("保存");
    }

    private void submitPatientProfileInfo() {
        final String relation = mRelationView.getText().toString().trim();
        final String name = mNameView.getText().toString().trim();
        // Gender is the tag of whichever radio button is checked; when male is not checked, the
        // female tag is sent even if neither button is selected.
        final String gender = (String) (mMaleButton.isChecked() ? mMaleButton.getTag() : mFemaleButton.getTag());
        final String birthday = mBirthdayTextView.getText().toString();

        showCommonLoading();
        // Relation and name are trimmed, but the birthday text is sent as shown; null and 1 are
        // passed through as they stand.
        PatientDataManager.getInstance().addPatientInfo(getApplicationContext(), relation, name, null,
                birthday, gender, 1, new AddSelfCheckCallback(this));
    }

    /**
     * Package-private so AddSelfCheckCallback can call it; mCurrentProfileInfo is updated before
     * the result is set.
     */
    final void addSuccess(PatientProfileInfo profileInfo){

        mCurrentProfileInfo = profileInfo;

        showToast("资料已保存");

        Intent intent = new Intent();
        intent.putExtra("m8", profileInfo);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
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
