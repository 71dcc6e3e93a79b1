/*
 * Screen where the user rates a doctor's answer to a problem and adds a comment. On create, it
 * either renders ReassessInfo handed over under extra z13 or fetches that info by problem id.
 * ReassessInfoCallback then decides whether to render it here or move on to
 * ReassessCompleteActivity. The action bar's submit button calls submit, which sends the checked
 * radio button's tag and the typed text through SubmitReassessRequest, after which
 * ReassessSubmitCallback finishes this screen. ReassessActivity$$Processor fills the annotated
 * fields from the extras and the layout.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
@ContentView(idStr = "activity_reassess")
public class ReassessActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * Problem id read from extra f1; it is used for the fetch, for the detail screen and in the
     * submit URL.
     */
    @IntentArgs(key = "f1")
    protected String mProblemId;

    /**
     * Reassessment data from extra z13, or set by ReassessInfoCallback after a fetch;
     * ReassessSubmitCallback reads it and changes its status.
     */
    @IntentArgs(key = "z13")
    protected ReassessInfo mReassessInfo;

    @ViewBinding(idStr = "reassess_tv_problem_summary")
    protected TextView mProblemSummaryView;

    @ViewBinding(idStr = "reassess_iv_doc_avatar")
    protected WebImageView mDocAvatarView;

    @ViewBinding(idStr = "reassess_tv_doc_name")
    protected TextView mDocNameView;

    @ViewBinding(idStr = "reassess_tv_doc_title")
    protected TextView mDocTitleView;

    /**
     * The tag of this group's checked button becomes the attitude sent on submit.
     */
    @ViewBinding(idStr = "reassess_radio_group")
    protected RadioGroup mRadioGroup;

    /**
     * Free text sent as reassess_content on submit.
     */
    @ViewBinding(idStr = "reassess_et_content")
    protected EditText mContentView;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(R.string.reassess_title);
        EventLogger.getInstance(this).addEvent("ReassessHomePage");

        getCYSupportActionBar().showNaviBtn(true);
        getCYSupportActionBar().setNaviBtnWithBackground(
                R.drawable.button_bkg_action_bar_right_800,
                getString(R.string.submit), new SubmitClickListener(this));

        // Info passed in the extras skips the network round trip; without it, the screen loads by
        // mProblemId.
        if (mReassessInfo != null) {
            renderView(mReassessInfo);
        } else {
            reloadByProblemID(mProblemId);
        }
    }

    private void reloadByProblemID(String problemID) {
        // The callback receives this activity twice, once as its target and once as the Context
        // for its base class, plus the id it forwards if it moves on.
        ReassessInfoCallback infoCallback = new ReassessInfoCallback(this, this, problemID);
        GetReassessInfoRequest request = new GetReassessInfoRequest(problemID, infoCallback);
        new OperationRunner(this).sendBlockOperation(this, request,
                getString(R.string.loading));
    }

    /**
     * Fills the header views from info and binds the avatar click to that same info. It is called
     * from onContinueCreate and from ReassessInfoCallback, so the views must already be bound.
     */
    final void renderView(ReassessInfo info) {
        // A null ask is concatenated as the text null.
        mProblemSummaryView.setText("原问题：" + info.ask);
        mDocAvatarView.setImageURL(info.doctorImage, this);
        mDocNameView.setText(info.doctorName);
        mDocTitleView.setText(info.doctorTitle);

        mDocAvatarView.setOnClickListener(new DoctorAvatarClickListener(this, info));
    }

    @ClickResponder(idStr = {"reassess_radio_good", "reassess_radio_middle", "reassess_radio_bad"})
    protected void onRadioClick(View view) {
    }

    @ClickResponder(idStr = "reassess_tv_problem_summary")
    protected void onProblemSummaryClick(View view) {
        NV.o(this, MineProblemDetailActivity.class, "f1", mProblemId);
    }

    final void submit() {
        // getCheckedRadioButtonId returns -1 when no button is checked; in that case the user gets
        // a toast and nothing is sent.
        int checkedID = mRadioGroup.getCheckedRadioButtonId();
        if (checkedID == -1) {
            showToast("请给出追评意见");

        } else {
            // the checked radio button's tag holds the attitude value sent to the server
            String attitude = (String) mRadioGroup.findViewById(checkedID).getTag();
            // An empty text box sends an empty string as the content.
            String content = mContentView.getText().toString();

            // ReassessSubmitCallback handles the success toast and the navigation; this method
            // returns as soon as the request is handed to the scheduler.
            ReassessSubmitCallback submitCallback = new ReassessSubmitCallback(this,
                    this);
            SubmitReassessRequest request = new SubmitReassessRequest(
                    mProblemId, attitude, content, submitCallback);
            getScheduler()
                    .sendBlockOperation(this, request, getString(R.string.submitting));
        }
    }

    /**
     * This override and the three lifecycle overrides below report each event to the tracing agent
     * under the class's simple name before calling super.
     */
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
