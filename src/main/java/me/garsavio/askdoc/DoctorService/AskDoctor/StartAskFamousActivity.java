/*
 * Question-entry screen for asking a well-known doctor, built on StartAskActivity and reusing its
 * views, upload fragment and dialogs. initView turns on the extra tips, the second input field and
 * the empty view, and fetches the problem id from the server when only a service id is known.
 * toSelectPatient checks login, question text and image uploads, then either shows a choice dialog
 * or calls fetchPatientInfo, which loads the remote patient profile into
 * PatientProfileLoadCallback together with the question and the second field's text. Leaving with
 * nothing entered goes straight to the my-service screen. Otherwise the user is asked to confirm
 * first.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.ProblemId;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.utils.EventLogger;

/**
 * 用于问名医的发问界面
 */
@NBSInstrumented
public class StartAskFamousActivity extends StartAskActivity implements TraceFieldInterface {
    private static final String tag = "StartAskFamousActivity";

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mUploadImageFragment.setShowTitleTips(false);
        mUploadImageFragment.showBottomTips();

        showFamousRelaView();

        if (!TextUtils.isEmpty(mServiceId) && TextUtils.isEmpty(mPreProblemId)) { //含有咨询ID并且没有问题ID，需要从服务器取
            getProblemId();
        }
    }

    //名医问答特有内容和方法
    private void showFamousRelaView() {
        // Stretches the scroll content to at least the viewport height, so the views made visible
        // below can fill the remaining space when the text is short.
        mSvContent.setFillViewport(true);
        mFirstTip.setVisibility(View.VISIBLE);
        mSecondTip.setVisibility(View.VISIBLE);
        mContentEdit2.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void getProblemId() {
        ProblemIdCallback callback = new ProblemIdCallback(this);
        // mServiceId is appended as the inquiry_id query parameter. The JSON reply is parsed into
        // ProblemId and delivered to ProblemIdCallback.
        getScheduler().sendBlockOperation(this, new GenericJsonOperation("/telephone/get_inquiry_problem_id/?inquiry_id=" + mServiceId, ProblemId.class, callback));
    }

    //End of「名医问答特有内容和方法」

    @Override
    protected int getDefaultTitleId() {
        return AppResourceIds.StringRes2.famous_ask_title;
    }

    @Override
    protected void showBackTip() {
        // A missing editor counts as empty input, so the text check cannot throw here.
        boolean isInputEmpty = mContentEdit == null || TextUtils.isEmpty(mContentEdit.getText().toString());
        boolean images = mUploadImageFragment.getImagePathList().isEmpty();
        // Only when there is no text and no chosen image does the screen leave without asking;
        // whenLeave runs before finish. Any text or any image shows the confirm dialog, whose
        // choice is handled by LeaveConfirmClickListener.
        if (isInputEmpty && images) {
            whenLeave();
            finish();
            return;
        }

        showAlertDialog(null, getString(AppResourceIds.StringRes2.start_ask_back_tip_title),
                0, getString(AppResourceIds.StringRes2.start_ask_back_tip_ok_content), getString(AppResourceIds.StringRes2.cancel), new LeaveConfirmClickListener(this));

    }

    final void whenLeave() {
        // Opens the my-service intent action with extra myservice_tab_index set to 0.
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", Integer.valueOf(0));
    }

    @Override
    protected void fetchPatientInfo(boolean showSelectDg, String... extras) {
        // Returns before the loading dialog is shown, so an offline attempt only shows a toast.
        if (!NetworkUtils.getNetworkState(this)) {
            this.showToast(AppResourceIds.StringRes2.network_not_available);
            return;
        }
        // The showSelectDg flag and the extras (question, then name) travel inside the callback,
        // which receives the remote patient profile.
        showDialog(AppResourceIds.StringRes2.loading, "patient_profile_info_dlg");
        PatientDataManager.getInstance().getRemoteData(this, new PatientProfileLoadCallback(this, showSelectDg, extras));
    }

    @Override
    protected void toSelectPatient() {
        // The event is logged before the login check, so taps by logged-out users are counted too.
        EventLogger.getInstance(this).addEvent("QuickAskEditNext");

        if (!hasLoggedIn()) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            return;
        }

        // Both values are trimmed, so whitespace-only text counts as empty. The length rule
        // applies to the trimmed text: "  headache  " trims to 8 characters and gets the too-short
        // message.
        String problem = mContentEdit.getText().toString().trim();
        String name = mContentEdit2.getText().toString().trim();
        if (TextUtils.isEmpty(problem)) {
            this.showToast(getString(AppResourceIds.StringRes2.problem_init_input_empty_msg), Toast.LENGTH_SHORT, Gravity.CENTER);
            return;
        }

        if (problem.length() < 10) {
            this.showToast(getString(AppResourceIds.StringRes2.problem_init_input_short_msg), Toast.LENGTH_SHORT, Gravity.CENTER);
            return;
        }

        // Images chosen but not all uploaded yet: the dialog offers to wait or submit anyway. The
        // listener keeps the validated problem and name for the submit choice.
        if (mUploadImageFragment.getImagePathList().size() > 0 && !mUploadImageFragment.isAllImageUploaded()) {
            showAlertDialog(null,"图片还未上传完毕，请稍候", 0, "再等一会", "直接提交", new FetchPatientInfoClickListener(this, problem, name));
            return;
        }

        // With no images, hasKeyword decides whether to suggest adding a picture before
        // submitting. With images, showSelectDg is passed as true.
        if (mUploadImageFragment.getImagePathList().size() <= 0) {
            if (hasKeyword(problem)) {
                showAlertDialog("提问帮助", "有关皮肤的问题建议上传图片，以便医生更好的帮您解答问题", 0, "提交问题", "上传图片", new PictureOrFetchClickListener(this, problem, name));
                return;
            }

            fetchPatientInfo(false, problem, name);
        } else {
            fetchPatientInfo(true, problem, name);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the event under the class's simple name to the NBS
        // tracing classes before calling the parent.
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
