/*
 * Screen for creating a first patient record, built on PatientProfileAddActivityBase. It relabels
 * the finish button; on click it reports a coin-task completion and then submits the new profile
 * through PatientDataManager.addPatientInfo, with the result going to CreateArchiveCallback.
 * syncEhrArchives copies mCurrentProfileInfo into a ProfileRecord, saves it and makes that patient
 * the user's default EHR id. isFromVertical comes from the "k1" boolean extra.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.ehr.profile.ProfileRecord;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.CoinTask;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

/**
 * 新增就诊人档案
 */
@NBSInstrumented
public class PatientProfileFirstAddActivity extends PatientProfileAddActivityBase implements TraceFieldInterface {

    /**
     * Created in initView and filled by syncEhrArchives.
     */
    protected ProfileRecord mProfileRecord;
    @IntentArgs(key = "k1")
    boolean isFromVertical = false;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mfinishButton.setText("保存");
        mProfileRecord = new ProfileRecord();
    }

    @Override
    protected void onFinishButtonClicked() {
        sendFinishOperation();
        submitPatientProfileInfo();
    }

    private void sendFinishOperation() {
        GenericJsonOperation operation = new GenericJsonOperation("/api/gold/task/local/finish?name=COMPLETED_EHR",
                CoinTask.class);
        new OperationRunner(this).sendOperation(operation);
    }

    private void submitPatientProfileInfo() {
        // The relation comes from mRelationView and the real name from mNameView; the birthday
        // label is sent exactly as shown.
        String relation = mRelationView.getText().toString().trim();

        String gender = mMaleButton.isChecked() ? (String) mMaleButton.getTag()
                : (String) mFemaleButton.getTag();

        final String selectedBirthdayString = mBirthdayTextView.getText().toString();

        showCommonLoading();

        CreateArchiveCallback callback = new CreateArchiveCallback(this);

        PatientDataManager manager = PatientDataManager.getInstance();
        {
            // Always adds a new record with info type 1; the surrounding braces only scope this
            // call.
            manager.addPatientInfo(
                    getApplicationContext(), relation, mNameView.getText().toString().trim(), null, selectedBirthdayString,
                    gender, 1, callback);
        }
    }

    /**
     * Needs mCurrentProfileInfo and mProfileRecord set before it runs, or it throws. Gender maps
     * "m" to 1 and any other value, null included, to 0, because the literal is the receiver of
     * equals.
     */
    final void syncEhrArchives() {
        mProfileRecord.member = mCurrentProfileInfo.getPatientId();
        mProfileRecord.name = mCurrentProfileInfo.getRelation();
        mProfileRecord.realname = mCurrentProfileInfo.getName();
        mProfileRecord.gender = "m".equals(mCurrentProfileInfo.getGender()) ? 1 : 0;
        mProfileRecord.setBirth(mCurrentProfileInfo.getBirthday());
        mProfileRecord.saveBasic();
        UserAccount.getUser(this.getApplicationContext()).setDefaultEHRID(mCurrentProfileInfo.getPatientId());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to the NBS monitoring agent by class name
        // before delegating to the superclass.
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
