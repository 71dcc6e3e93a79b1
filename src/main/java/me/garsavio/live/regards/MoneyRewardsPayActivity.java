/*
 * Money payment screen for one gift. Launch extras give the price, gift id and target id;
 * onContinueCreate shows the price and starts the payment fragment with a RewardGoods for that
 * gift and id. PaymentResultListener then updates the shown price from the server and, on success,
 * closes this screen and dismisses the rewards dialog. The lifecycle overrides report start, stop,
 * post-create and post-resume events to a monitoring agent under the class's simple name.
 */
package me.garsavio.live.regards;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.regards.modals.RewardGoods;
import me.garsavio.payment.CommonPaymentFragment;

/**
 * 像医生送心意
 */
@NBSInstrumented
@ContentView(idStr = "activity_thank_doctor_pay")
public class MoneyRewardsPayActivity extends CYSupportNetworkActivity implements TraceFieldInterface{

    @ViewBinding(idStr = "thank_doctor_tv_price")
    protected TextView mPriceView;

    @ViewBinding(idStr = "thank_doctor_tv_title")
    protected TextView mPayTitleView;

    /**
     * Stays 0 if the launch intent has no g9 extra.
     */
    @IntentArgs(key = "g9")
    protected int mPrice = 0;

    @IntentArgs(key = "g17")
    protected int mGiftId = 0;

    @IntentArgs(key = "g18")
    protected String mObjectId;

    @ViewBinding(idStr = "thank_doctor_fragment_payment")
    protected CommonPaymentFragment mPaymentFragment;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle("送心意");
        // Shows the launch price first; PaymentResultListener replaces it when the payment info
        // query returns.
        mPriceView.setText(PriceFormatter.formatPrice1(mPrice));
        mPayTitleView.setText("送心意");

        mPaymentFragment.setGarsavioGoods(new RewardGoods(mGiftId, mObjectId));
        // The listener is set before start() so results of the started payment flow reach
        // PaymentResultListener.
        mPaymentFragment.setPayListener(new PaymentResultListener(this));
        mPaymentFragment.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // Results other than RESULT_OK are not forwarded to the payment fragment.
        if (resultCode == RESULT_OK) {
            // 10: request code of the payment SDK
            if (requestCode == 10 && this.mPaymentFragment != null) {
                this.mPaymentFragment.onActivityResult(requestCode, resultCode, dataIntent);
            }
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to the monitoring agent before calling through
        // to super.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
