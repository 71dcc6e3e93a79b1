/*
 * Base screen for the VIP pages, built on the activity_my_vip_intro layout. It holds the shared
 * pay-area views that MyVipIntroActivity fills with its texts. A pay button click passes
 * VipCardActivity and a c000 argument to NV.o. Retry does nothing at this level;
 * MyVipIntroActivity overrides it.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr = "activity_my_vip_intro")
public class VipBaseActivity extends CYSupportNetworkActivity implements GarsavioLoadingFragment.RetryCallback, TraceFieldInterface {

    @ViewBinding(idStr = "vip_pay_head")
    protected TextView vipPayTipHead;

    @ViewBinding(idStr = "vip_head_tip")
    protected TextView vipHeadTip;

    @ViewBinding(idStr = "vip_pay_button")
    protected TextView vipPayButton;

    @ViewBinding(idStr = "vip_pay_bottom_tip")
    protected TextView vipPayBottomTip;

    /**
     * Empty here; MyVipIntroActivity overrides it to repeat its request.
     */
    @Override
    public void onRetryClicked() {}

    @ClickResponder(idStr = "vip_pay_button")
    protected void onClickUseVipCard(View view) {
        // The argument under c000 is the localized register_selection_reg_vipcard string, read at
        // click time.
        NV.o(this, VipCardActivity.class,
                "c000", getString(AppResourceIds.StringRes2.register_selection_reg_vipcard));
    }

	/**
	 * Each of these lifecycle overrides reports the class's simple name to the NBS tracing calls
	 * before delegating to super.
	 */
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
