/*
 * Screen shown after a card is bound. Creating it starts location through AmapLocationManager. Its
 * button picks the next screen from the stored account status: the doctor list, profile collection
 * through PatientDataManager, the health condition screen for a result, or the my-service tab.
 */
package me.garsavio.family.startup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.startup.doctors.OnlineDoctorListActivity;
import me.garsavio.family.startup.location.AmapLocationManager;
import me.garsavio.family.startup.profile.HealthConditionActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.datamanager.PatientDataManager;

@NBSInstrumented
@ContentView(idStr="activity_vip_bound")
public class VipBoundActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * VipBoundActivity$$Processor fills both fields from intent extras, and they are only passed
     * on to getProfileDataToJump.
     */
    @IntentArgs(key="vertical_type")
    protected String mVerticalType;

    @IntentArgs(key="f4")
    protected String mDoctorId;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(AppResourceIds.StringRes2.vip_bind_success);

        startLocate();
    }

    @ClickResponder(idStr="vip_bound_tv_bind")
    protected void onBindClick(View v) {
        UserAccount userAcc = UserAccount.getUser(getApplicationContext());
        // The checks run in this order and the first true one wins, so an account matching several
        // states takes the earliest branch; if none holds, the click does nothing.
        if (userAcc.isFamilyDocSelectorDoc()) {
            NV.o(this, OnlineDoctorListActivity.class);
        } else if (userAcc.isFamilyDocPersonalRecordToCreate()) {
            PatientDataManager.getProfileDataToJump(this, mDoctorId, mVerticalType, new ProfileDataListener(this));
        } else if (userAcc.isFamilyDocPersonalArchiveToCreate()) {
            // Request code 1024 is the one onActivityResult checks, and the extra activity_from is
            // set to true.
            NV.or(this, 1024, HealthConditionActivity.class, "activity_from", true);
        } else if (userAcc.isFamilyDocVip()) {
            gotoMyserviceTab();
        }
    }

    private void gotoMyserviceTab() {
        // Opens the my-service tab, index 0, through an intent action, without finishing this
        // screen.
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", Integer.valueOf(0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when the health condition
        // screen reports success under request 1024.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void startLocate() {
        AmapLocationManager.getInstance(this).activate(null);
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
        // Each NBS override reports the lifecycle step under the class's simple name to the
        // monitoring agent before calling super.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
