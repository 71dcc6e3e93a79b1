/*
 * Message-center variant of MessageListActivity that reports "MESSAGE_TYPE" from onGetType and
 * sets the title "消息中心" after base creation. The remaining overrides report lifecycle events to
 * the NetworkBench agent before delegating to the superclass.
 */
package me.garsavio.GarsavioDoctor.message;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class MessageTypeListActivity extends MessageListActivity implements TraceFieldInterface
{
    /**
     * Holds the trace unit passed to _nbs_setTrace; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    protected String onGetType()
    {
        return "MESSAGE_TYPE";
    }
    @Override
    protected void onContinueCreate(Bundle bundle) {
        // Base creation runs first, so within onContinueCreate this setTitle call is the last one
        // applied.
        super.onContinueCreate(bundle);
        setTitle("消息中心");
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each hook notifies the agent before calling super, keyed by getClass().getSimpleName(),
        // so a subclass reports under its own name.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
