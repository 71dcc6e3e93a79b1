/*
 * Success screen shown after a multi-doctor graph purchase. It shows how many doctors were bought,
 * then either leads the user to the my-service list or, when a free order is tied to watching an
 * ad and a problem id exists, shows a dialog asking them to watch the ad first. The button and the
 * back key follow the same choice.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@NBSInstrumented
@ContentView(idStr = "activity_multi_graph_pay_success")
public class MultiGraphPaySuccessActivity extends CYSupportActivity implements TraceFieldInterface {

    @IntentArgs(key = "ARG_NUM")
    protected int mDocNum;

    @IntentArgs(key = "watch_ad_for_free")
    protected boolean mWatchAd;

    @IntentArgs(key = "f1")
    protected String mProblemId;

    @ViewBinding(idStr = "multi_pay_success_tv_doc_num")
    protected TextView mTVDocNum;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("购买成功");
        // The bought doctor count is inserted into the tips string.
        mTVDocNum.setText(getString(AppResourceIds.StringRes2.multi_pay_success_tips, mDocNum));
    }

    @ClickResponder(idStr = "multi_pay_success_go_myservice")
    protected void onClickGoMyService(View view) {

        // The ad dialog is shown only when the ad flag is set and a problem id was passed;
        // otherwise the user goes to the first my-service tab.
        if (mWatchAd && !TextUtils.isEmpty(mProblemId)) {
            watchAd();
        } else {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", 0);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        if (mWatchAd && !TextUtils.isEmpty(mProblemId)) {
            watchAd();
        } else {
            // Unlike the button, the back key clears the task before opening my-service, so it
            // becomes the only screen left.
            NV.of(this, Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", 0);
            finish();
        }
    }

    private void watchAd() {
        // The dialog is created on first use and reused, so repeated taps do not build new
        // dialogs.
        if (frag == null) {
            frag = new CYAlertDialogFragment()
                    .setMessage("系统指派医生将在观看广告后为您接诊")
                    .setButtons("去看广告")
                    .setOnButtonClickListener(new WatchAdDialogListener(MultiGraphPaySuccessActivity.this));
        }

        // The dialog is shown with an empty tag.
        showDialog(frag, "");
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

    /**
     * Cached ad dialog; null until watchAd runs for the first time.
     */
    protected CYAlertDialogFragment frag;
}
