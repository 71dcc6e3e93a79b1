/*
 * Lets the user switch health plan push reminders on or off from one checkable row.
 * onContinueCreate checks the row from the flag held in DeviceSettings. A tap works out the
 * opposite value, shows a waiting dialog and sends that value to the server through
 * UserPushInfoOperation; the result goes to a PushSettingOperationCallback built with this
 * activity. The lifecycle overrides report post-create, post-resume, start and stop to the
 * NetworkBench agent before calling super.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.datamanager.DeviceSettings;
import me.garsavio.model.network.weboperations.UserPushInfoOperation;

/**
 * One switch: whether health plan reminders are pushed. The server keeps the setting; the local
 * copy follows its answer.
 */
@NBSInstrumented
@ContentView(id = R.layout.activity_health_plan_push_setting)
public class HealthPlanPushSettingActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Set by the agent through _nbs_setTrace; nothing else in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @ViewBinding(id = R.id.setting_push_tv)
    protected CheckedTextView mPushSettingTV;

    DeviceSettings mSettingManager;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.health_plan_push_setting);
        // Fetched from the application context, and it must be set before the next line reads the
        // stored flag from it.
        this.mSettingManager = DeviceSettings.getDeviceSetting(getApplicationContext());
        this.mPushSettingTV.setChecked(this.mSettingManager.getIsRevHealthPush());
    }

    @ClickResponder(id = R.id.setting_push_tv)
    protected void updateHealthPlanPush(View view) {
        // The value to send is the inverse of the row's current check. This method leaves the
        // check itself unchanged.
        boolean push = !this.mPushSettingTV.isChecked();
        // "waiting" is the tag the waiting dialog is shown under.
        showDialog(getString(R.string.please_wait), "waiting");
        // The flag goes out as an int. For example, a checked row gives push false, so 0 is sent
        // for DeviceSettings.HEALTH_PUSH.
        getScheduler().sendOperation(new UserPushInfoOperation(DeviceSettings.HEALTH_PUSH, push ? 1 : 0,
                new PushSettingOperationCallback(this, this)));
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // The agent is told of the event before super runs, as in the other lifecycle overrides
        // below.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
