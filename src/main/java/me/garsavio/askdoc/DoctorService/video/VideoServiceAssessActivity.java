/*
 * Reuses the general assessment screen for video consultations and replaces only its submit path.
 * The comment goes out as a VideoAssessOperation, and success closes the screen with RESULT_OK.
 * Tag display, extra loading and the rating-change hook are left as no-ops, and the lifecycle
 * hooks report to the performance-tracing agent.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.AskDoctor.AssessActivity;
import me.garsavio.askdoc.R;
import me.garsavio.model.network.NetworkOperation;

@NBSInstrumented
public class VideoServiceAssessActivity extends AssessActivity implements TraceFieldInterface {

    /**
     * Empty, so nothing is loaded beyond what the base class loads.
     */
    @Override
    protected void loadDataContinue() {

    }

    @Override
    protected void submitComment(boolean anonymous) {
        // Built from the base class's id, comment text, rating level, checked tags and submit
        // callback. The blocking send shows the submitting message while it runs.
        VideoAssessOperation assessOperation = new VideoAssessOperation(mId,
                mContentView.getText().toString(),
                anonymous,
                getLevel(),
                mCheckedTagList,
                mSubmitCallback);
        getScheduler().sendBlockOperation(this, assessOperation, getString(R.string.submitting));
    }

    @Override
    protected void onSubmitSuccess(NetworkOperation.OperationResult result) {
        // RESULT_OK tells the screen that started this one that the assessment was submitted.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Empty, so no tag views are built from the returned items.
     */
    @Override
    protected void updateTagView(ArrayList<AssessDetail.AssessItem> assessItems) {

    }

    @Override
    protected void onCheckedChangedContinue(int resId) {

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these hooks reports the activity's simple name to the tracing agent before
        // calling the base class.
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
