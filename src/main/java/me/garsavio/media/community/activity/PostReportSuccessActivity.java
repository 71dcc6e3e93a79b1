/*
 * Confirmation screen shown after a report succeeds. It sets its title and makes the bound text
 * view finish the screen when tapped. The layout and the view come from the annotations, which its
 * processor class resolves by the same names. The lifecycle overrides report post-create,
 * post-resume, start and stop to the tracing agent before calling the base class.
 */
package me.garsavio.media.community.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr = "activity_report_success")
public class PostReportSuccessActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Bound from the layout by id name. onContinueCreate dereferences it, so binding must have run
     * before that method is called.
     */
    @ViewBinding(idStr = "post_report_success_ok_tv")
    TextView mTextView;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("举报反馈");

        // 完成
        mTextView.setOnClickListener(new ReportSuccessOkClickListener(this));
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
