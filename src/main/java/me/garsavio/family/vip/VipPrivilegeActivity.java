/*
 * Shows VIP privileges in the shared web-view screen, with an upgrade button in the action bar
 * that starts hidden, and loads VIP data through VipDataManager. A new intent to the running
 * activity marks the user as paid, then reloads the page and the data. While mIsPaid is set, back
 * returns to the user center instead of just closing.
 */
package me.garsavio.family.vip;

import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.AppResourceIds.StringRes2;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.g7anno.annotation.IntentArgs;

@NBSInstrumented
public class VipPrivilegeActivity extends CommonWebViewActivity40 implements TraceFieldInterface {
    @IntentArgs(key = "arg_vip_paid")
    boolean mIsPaid = false;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(StringRes2.vip_privilege);
        // The upgrade button gets its UpgradeNaviClickListener here but is hidden at once.
        getCYSupportActionBar().setNaviBtn(getString(StringRes2.vip_upgrade), 0, new UpgradeNaviClickListener(this));
        getCYSupportActionBar().showNaviBtn(false);
        loadVipData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //处理被动加载付费成功
        mIsPaid = true;
        getCYSupportActionBar().showNaviBtn(false);
        getWebViewFragment().getWebView().reload();
        loadVipData();
    }

    private void loadVipData() {
        // The progress dialog is shown before the request, and RemoteVipDataCallback receives the
        // result.
        showProgressDialog("正在加载数据");
        VipDataManager.getInstance().getRemoteData(this, new RemoteVipDataCallback(this));
    }

    @Override
    public void onBackPressed() {
        if (mIsPaid) {
            // Clears the stack down to the user center and sets RESULT_OK before finishing.
            NV.of(this, Intent.FLAG_ACTIVITY_CLEAR_TOP, "me.garsavio.GarsavioIntent.ACTION_USERCENTER");
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
