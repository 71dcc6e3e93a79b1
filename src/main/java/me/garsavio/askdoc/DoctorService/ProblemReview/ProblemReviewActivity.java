/*
 * Hosts the problem review list. The base refreshable list activity asks getFragment for its
 * content, and this class hands the launching intent's extras to a new ProblemReviewFragment as
 * its arguments. onContinueCreate logs a page-view event and sets the title. The lifecycle
 * overrides at the end report each step to the NBS trace engine or state monitor before calling
 * the superclass.
 */
package me.garsavio.askdoc.DoctorService.ProblemReview;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.R;
import me.garsavio.base.activity.RefreshableListViewActivity;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
public class ProblemReviewActivity extends RefreshableListViewActivity implements TraceFieldInterface {

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        EventLogger.getInstance(this).addEvent("SecondPlanPageView");

        setTitle(R.string.problem_review);
    }

    @Override
    protected Fragment getFragment() {
        final ProblemReviewFragment fragment = new ProblemReviewFragment();
        // The extras carry the problem id under key f1, which the fragment's processor reads from
        // the arguments. Without an intent the fragment gets no arguments.
        if (getIntent() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        return fragment;
    }

@Override
public void onPostCreate(Bundle savedInstanceState) { NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName()); super.onPostCreate(savedInstanceState); }

@Override
public void onPostResume() { NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName()); super.onPostResume(); }

@Override
public void onStart() { NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName()); super.onStart(); }

@Override
public void onStop() { NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName()); super.onStop(); }
}
