/*
 * Checkout screen for one mall item. parseExtras reads the goods id from the launch URI's id query
 * parameter. onContinueCreate gives the embedded CommonPaymentFragment a MallGoods for that id and
 * a MallPaymentCallback, then starts it, so it needs mId and the fragment binding in place first.
 * Results with request code 10 are forwarded to the fragment. The remaining lifecycle overrides
 * report events to a tracing library before calling super.
 */
package me.garsavio.payment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.payment.CommonPaymentFragment;
import me.garsavio.payment.data.MallGoods;

@ContentView(idStr = "activity_mall_pay")
@NBSInstrumented
public class MallPaymentActivity extends CYSupportNetworkActivity implements TraceFieldInterface{

    @ViewBinding(idStr = "mall_pay_textview_cost")
    protected TextView mCost;

    @ViewBinding(idStr = "mall_pay_fragment_payment")
    protected CommonPaymentFragment mCommonPaymentFragment;

    /**
     * The goods id from the intent URI. It is null when the URI has no id parameter.
     */
    String mId;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle("收银台");

        // The goods and the listener are both given to the fragment before start() is called.
        mCommonPaymentFragment.setGarsavioGoods(new MallGoods(mId));

        mCommonPaymentFragment.setPayListener(new MallPaymentCallback(this));

        mCommonPaymentFragment.start();
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        // getIntent().getData() must not be null, so this activity has to be launched with a data
        // URI.
        mId = getIntent().getData().getQueryParameter("id");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 10 reaches the fragment; cancellations and other codes
        // stop here. The null check covers a result that arrives before the fragment is bound.
        if(resultCode == Activity.RESULT_OK && requestCode == 10 && mCommonPaymentFragment != null){
            mCommonPaymentFragment.onActivityResult(requestCode,resultCode,data);
        }
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        // Each trace hook reports the simple class name to the tracing engine before handing off
        // to super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume()
    {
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
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
