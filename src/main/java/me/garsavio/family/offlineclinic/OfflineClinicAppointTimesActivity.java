/*
 * Lets the user pick one time slot on a given date and returns it to the caller. onContinueCreate
 * fills the header text and requests slots for mDoctorId and mDate through
 * GetAppointTimesOperation. renderTimeView installs the grid adapter and disables confirm.
 * onItemClick enables confirm once the adapter accepts a selection. ConfirmAppoint sends the date,
 * selected time, address and price back as a RESULT_OK intent and finishes. The screen is marked
 * as requiring login.
 */
package me.garsavio.family.offlineclinic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.appoint.AppointDateTime;
import me.garsavio.family.appoint.AppointGridAdapter;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "activity_offline_clinic_appoint_time")
@LoginRequired
@NBSInstrumented
public class OfflineClinicAppointTimesActivity extends CYSupportNetworkActivity implements AdapterView.OnItemClickListener, TraceFieldInterface {

    @ViewBinding(idStr = "appoint_time_gridview")
    GridView mTimeGridView;
    @ViewBinding(idStr = "appoint_time_button_confirm")
    Button mConfirmButton;

    @ViewBinding(idStr = "clinic_appoint_info_tv")
    TextView mAppointInfoTV;
    @ViewBinding(idStr = "clinic_appoint_time_tv")
    TextView mAppointTimeTV;

    @IntentArgs(key = "h12")
    String mDate;
    @IntentArgs(key = "j7")
    String mAppointInfo;
    @IntentArgs(key = "clinic_appoint_info_id")
    String mClinicInfoId;
    @IntentArgs(key = "clinic_address")
    String mClinicAddress;
    @IntentArgs(key = "clinic_price")
    String mClinicPrice;
    @IntentArgs(key = "f4")
    String mDoctorId;

    private AppointGridAdapter mAdapter;
    private String mTag = "clinic";

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle("选择预约时间");
        getRemoteData(true);

        mAppointInfoTV.setText(mAppointInfo);
        // Month and day are cut from fixed positions, characters 5–6 and 8–9, which suits a
        // yyyy-MM-dd string; an empty date leaves the time label unchanged.
        if (!"".equals(mDate)) {
            mAppointTimeTV.setText(mDate.substring(5, 7) + "月" + mDate.substring(8, 10) + "日");
        }
    }

    private void getRemoteData(boolean isShowProgress) {
        if (isShowProgress) {
            showProgressDialog(getString(AppResourceIds.StringRes2.loading));
        }

        // The flag both decides whether the dialog is shown here and is handed to the callback.
        AppointTimesNetworkCallback callback = new AppointTimesNetworkCallback(this, this, isShowProgress);
        getScheduler().sendOperation(new GetAppointTimesOperation(
                callback,
                mDoctorId,
                mDate));
    }

    final void renderTimeView(ArrayList<AppointDateTime> mList) {
        this.mAdapter = new AppointGridAdapter(this, mList);
        this.mTimeGridView.setAdapter(this.mAdapter);
        this.mTimeGridView.setVisibility(View.VISIBLE);
        this.mTimeGridView.setOnItemClickListener(this);
        // Confirm is disabled on every render, so new data always needs a fresh pick before
        // confirming.
        this.mConfirmButton.setEnabled(false);
    }

    @ClickResponder(idStr = "appoint_time_button_confirm")
    public void ConfirmAppoint(View v) {
        // Clicks made before any slot has been accepted do nothing, because the button is still
        // disabled.
        if (this.mConfirmButton.isEnabled()) {
            Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_CLINIC_CLOSE_DATE_APPOINT");
            intent.putExtra("h12", mDate);
            // The extra keys here are the ones OfflineClinicAppointIntroActivity reads back in its
            // result handler.
            intent.putExtra("h13", this.mAdapter.getSelectTime());
            intent.putExtra("clinic_address", mClinicAddress);
            intent.putExtra("clinic_price", mClinicPrice);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Confirm is enabled only when selectItem returns true; nothing in this method disables it
        // again.
        if (this.mAdapter.selectItem(position)) {
            this.mConfirmButton.setEnabled(true);
        }

        NBSEventTraceEngine.onItemClickExit();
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
