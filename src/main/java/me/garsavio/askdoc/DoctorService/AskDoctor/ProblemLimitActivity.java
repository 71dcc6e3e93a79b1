/*
 * Shows a page with header texts fetched from the server and a pay button. Creation sets the title
 * and price text and sends LimitAskInfoRequest to a ProblemLimitNetworkCallback, and renderView
 * fills the header texts from a ProblemLimitDetail. The pay button opens ClinicTextAskPayActivity
 * for a result; on success this page closes and opens the problem detail. Back either opens the
 * my-service screen first or simply closes.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.ProblemLimitDetail;
import me.garsavio.askdoc.DoctorService.ServicePay.ClinicTextAskPayActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "activity_problem_limit")
@LoginRequired
@NBSInstrumented
public class ProblemLimitActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "problem_limit_tv_header")
    protected TextView headerView;

    @ViewBinding(idStr = "problem_limit_tv_subheader")
    protected TextView subheaderView;

    /**
     * Defaults to true, so back opens the my-service screen unless the launching intent sets this
     * extra to false.
     */
    @IntentArgs(key = "normal_flag_key")
    protected boolean mNeedBackToMyService = true;

    @IntentArgs(key = "hp19")
    protected String mQueuedProblemId;

    /**
     * Empty rather than null by default, and handed on to the pay screen unchanged.
     */
    @IntentArgs(key = "z7")
    protected String mSearchKey = "";

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(AppResourceIds.StringRes2.problem_limit_title);

        ProblemLimitNetworkCallback networkCallback = new ProblemLimitNetworkCallback(this, this);

        ((TextView) findViewById(AppResourceIds.IdRes2.problem_limit_pay_price)).setText(Html
                .fromHtml(getString(AppResourceIds.StringRes2.problem_limit_pay_price_cdata)));

        LimitAskInfoRequest operation = new LimitAskInfoRequest(networkCallback);
        // Sent as a blocking operation with the loading text; the callback is given this activity
        // in both arguments.
        getScheduler().sendBlockOperation(this, operation,
                getString(AppResourceIds.StringRes2.loading));
    }

    /**
     * limitDetail must be non-null. Texts are set as given, so a null header or subheader leaves
     * that view empty.
     */
    final void renderView(ProblemLimitDetail limitDetail) {
        this.headerView.setText(limitDetail.header);
        this.subheaderView.setText(limitDetail.subheader);
    }

    @ClickResponder(idStr = "problem_limit_btn_pay_problem")
    protected void onPayBtnClicked(View view) {
        // Request code 789 is one of the two codes onActivityResult accepts, and hp21 is passed as
        // false.
        NV.or(this, 789,
                ClinicTextAskPayActivity.class, "hp19",
                mQueuedProblemId, "z7", mSearchKey,
                "hp21", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Either request code with RESULT_OK closes this page and opens MineProblemDetailActivity
        // for the queued problem, marked as newly created. A cancel or any other code leaves the
        // page open.
        if ((789 == requestCode || 773 == requestCode)
                && resultCode == Activity.RESULT_OK) {
            finish();
            NV.o(this, MineProblemDetailActivity.class,
                    "f1", mQueuedProblemId, "h0",
                    1,
                    "new_created_problem", true);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the page always closes through finish, after
        // opening the my-service action at tab 0 when the flag is set.
        if (mNeedBackToMyService) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE",
                    "myservice_tab_index", 0);
        }
        finish();
    }

    @Override
    public void onPostCreate (Bundle savedInstanceState){
        // Each of these lifecycle overrides reports to the NBS tracing agent before handing on to
        // the base class.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume(){
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
