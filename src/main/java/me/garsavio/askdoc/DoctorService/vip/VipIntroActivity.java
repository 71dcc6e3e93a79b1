/*
 * Shows the VIP upgrade intro screen on top of VipBaseActivity. After the base creation step,
 * initView hides the loading fragment and fills the inherited title, tip header, pay button and
 * bottom tip with intro strings. The lifecycle overrides report post-create, post-resume, start
 * and stop events to a tracing engine, keyed by the class's simple name, before handing on to the
 * superclass.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.R;

@NBSInstrumented
public class VipIntroActivity extends VipBaseActivity implements TraceFieldInterface{

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        initView();
    }

    protected void initView() {
        getLoadingFragment().hide();
        setTitle(R.string.usercenter_vip_intro_upgrade_title);
        vipPayTipHead.setText(R.string.use_cyvip_card_type_open);
        vipPayButton.setText(R.string.use_cyvip_card_open_tip);

        vipPayBottomTip.setVisibility(View.VISIBLE);
        vipPayBottomTip.setText(R.string.use_cyvip_card_open_introduction);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each hook reports to the tracer before calling super, so the event is recorded ahead of
        // the base class's own handling.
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
