/*
 * Screen where the user enters a VIP card number. Pressing the action bar's navigation button runs
 * gotoBind, which shows a progress dialog and sends BindVipCardOperation. On success,
 * BindOperationListener calls back into requestUserInfo, and UserInfoCallback then opens
 * VipBoundActivity. Both listeners read the dialog field and dismiss it. The NBS overrides report
 * each lifecycle step to the monitoring agent before the normal handling.
 */
package me.garsavio.family.startup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.dialog.ProgressDialogFragment;
import me.garsavio.base.view.GarsavioActionBar;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.purchase.FamilyDoctorCardInfoRequest;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr="activity_bind_vip")
public class VipBindingActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @ViewBinding(idStr="bind_vip_et_input_card")
    EditText mVipInput;

    /**
     * A new dialog is created by each gotoBind call that gets past the empty check, and the
     * listeners read it; the field stays null until the first such call.
     */
    ProgressDialogFragment mProgressDialogFragment;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(AppResourceIds.StringRes2.vip_binding);

        setActionBarFunctions();
    }

    private void setActionBarFunctions() {
        GarsavioActionBar actionBar = getCYSupportActionBar();
        if (actionBar != null) {
            // The navigation button, labelled with the finish string, starts the bind rather than
            // closing the screen.
            actionBar.setNaviBtn(getString(AppResourceIds.StringRes2.finish), Integer.valueOf(View.VISIBLE), new BindClickListener(this));
            actionBar.showNaviBtn(true);
        }
    }

    final void gotoBind() {
        // Surrounding whitespace is dropped, so input of only spaces counts as empty and sends
        // nothing.
        String cardNum = mVipInput.getText().toString().trim();
        if (TextUtils.isEmpty(cardNum)) {
            showToast(AppResourceIds.StringRes2.vip_no_input_error);
            return;
        }
        // The dialog is assigned before the operation is sent because both bind listeners dismiss
        // it through this field.
        mProgressDialogFragment = new ProgressDialogFragment();
        mProgressDialogFragment.setTitle(getString(AppResourceIds.StringRes2.binding_vip));
        showDialog(mProgressDialogFragment, "");

        getScheduler().sendOperation(new BindVipCardOperation(cardNum, new BindOperationListener(this)));

    }

    final void requestUserInfo() {
        UserInfoCallback callback = new UserInfoCallback(this, this);
        FamilyDoctorCardInfoRequest action = new FamilyDoctorCardInfoRequest(callback);
        getScheduler().sendBlockOperation(this, action, null);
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
}
