/*
 * Phone-service assessment screen that submits its comment as a FastPhoneAssessOperation. Its
 * start, stop, post-create and post-resume hooks report to the NBS monitoring agent before handing
 * on to the superclass.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds;

@NBSInstrumented
public class FastPhoneServiceAssessActivity extends PhoneServiceAssessActivity implements TraceFieldInterface {
    @Override
    protected void submitComment(boolean flag) {
        // Collects the inherited id, the typed comment, the given flag, the chosen level and the
        // checked tags; the inherited mSubmitCallback receives the outcome.
        FastPhoneAssessOperation operation = new FastPhoneAssessOperation(this.mId, this.mContentView.getText().toString(), flag, getLevel(), this.mCheckedTagList, this.mSubmitCallback);
        // Runs as a blocking operation, with the submitting string shown while it is in progress.
        getScheduler().sendBlockOperation(this, operation, getString(AppResourceIds.StringRes2.submitting));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
