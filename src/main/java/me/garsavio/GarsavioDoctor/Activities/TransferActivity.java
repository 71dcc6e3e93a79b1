/*
 * Routes to the coin page and then closes itself. The type and url fields are filled from the z4
 * and z5 extras; only type MY_COIN does anything, opening the coin page with url and finishing
 * when PageNavigator.gotoCoinPage returns true. Any other type leaves the activity open with
 * nothing started here. onActivityResult finishes the activity in every case, retrying the coin
 * page once if its conditions hold.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctor.PageNavigator;
import me.garsavio.base.activity.CYBaseActivity;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.account.UserAccount;

@NBSInstrumented
public class TransferActivity extends CYBaseActivity implements TraceFieldInterface {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    /**
     * MY_COIN is 0, the default of type, so an intent without z4 is treated as MY_COIN.
     */
    public static int MY_COIN;
    @IntentArgs(key = "z5")
    public String url;
    @IntentArgs(key = "z4")
    public int type;

    @Override
    protected void onContinueCreate(final Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        if (this.type == TransferActivity.MY_COIN) {
            this.gotoMyCoin();
        }
    }

    private void gotoMyCoin() {
        // A false return leaves the activity open; onActivityResult later finishes it.
        if (PageNavigator.gotoCoinPage(this, this.url)) {
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries only for request code 21 with RESULT_OK, and only if the user is now logged
        // in.
        if (this.type == TransferActivity.MY_COIN && requestCode == 21 && resultCode == RESULT_OK) {
            if (UserAccount.getUser(this.getApplicationContext()).isLoggedIn()) {
                this.gotoMyCoin();
            }
        }
        // Runs whether or not the retry happened, so a second false from gotoCoinPage still closes
        // the activity.
        this.finish();
    }

    static {
        TransferActivity.MY_COIN = 0;
    }

    /**
     * Each lifecycle override reports to the NBS trace engine or state monitor before calling
     * super.
     */
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
