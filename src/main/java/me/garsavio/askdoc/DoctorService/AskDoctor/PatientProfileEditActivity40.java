/*
 * Provides the concrete add-profile screen. When the finish button is clicked, it logs a click
 * event, shows a loading indicator, and sends the trimmed relation, the trimmed name, the checked
 * gender's tag and the birthday text to PatientDataManager.addPatientInfo with a
 * ProfileEditSaveCallback. Its lifecycle overrides report post-create, post-resume, start and stop
 * to the NetworkBench tracing hooks, each before calling super.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
public class PatientProfileEditActivity40 extends PatientProfileAddActivityBase implements TraceFieldInterface {
    private static final String tag = "PatientProfileEditActivity40";

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
    }

    @Override
    protected void onFinishButtonClicked() {
        // The event is recorded before the profile is submitted, so it is logged on every click
        // whatever the save outcome.
        EventLogger.getInstance(getApplicationContext()).addEvent("QuickAskAddFilesDoneClick", "from_type", "graph");
        submitPatientProfileInfo();
    }

    private void submitPatientProfileInfo() {
        String relation = this.mRelationView.getText().toString().trim();
        String name = this.mNameView.getText().toString().trim();
        // Gender is sent as the button's tag, not its label. If male is unchecked, the female tag
        // is used whether or not that button is checked.
        String gender = this.mMaleButton.isChecked() ? (String) this.mMaleButton.getTag() : (String) this.mFemaleButton.getTag();
        // The birthday is sent exactly as displayed, without trimming.
        String birthday = this.mBirthdayTextView.getText().toString();
        showCommonLoading();
        ProfileEditSaveCallback profileSaveCallback = new ProfileEditSaveCallback(this);
        // Besides the form values, it passes null in the slot after the name and the constant 1
        // before the callback.
        PatientDataManager.getInstance().addPatientInfo(getApplicationContext(), relation, name, null, birthday, gender, 1, profileSaveCallback);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each tracing hook is reported before the superclass lifecycle method runs.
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
