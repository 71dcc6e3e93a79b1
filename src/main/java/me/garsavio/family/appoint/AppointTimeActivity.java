/*
 * Lets the user choose and book an appointment slot with one doctor. On create it requests the
 * doctor's available times. renderTimeView then shows them in a grid for "clinic" doctors and in a
 * list for all others, through one adapter field. The arrows step the adapter's date, and picking
 * an item enables confirm. Confirm opens a non-cancelable dialog whose onConfirm posts either a
 * register or a call appointment. Lifecycle and item-click hooks report to the NBS trace engine.
 */
package me.garsavio.family.appoint;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.weboperations.PostOperation;

@ContentView(idStr = "activity_appoint_time")
@NBSInstrumented
public class AppointTimeActivity extends CYSupportNetworkActivity implements AdapterView.OnItemClickListener,
        AppointConfirmDialogFragment.ConfirmListener, TraceFieldInterface {
    @IntentArgs(key = "z13")
    AppointDoctorInfoList.AppointDoctorInfo mDoctorInfo;
    @IntentArgs(key = "z1")
    String mPatientName;
    @IntentArgs(key = "z0")
    String mAppointId;
    @IntentArgs(key = "z5")
    String mUrl;

    @ViewBinding(idStr = "appoint_time_layout")
    View mContentView;

    @ViewBinding(idStr = "appoint_time_textview_patient_name")
    TextView mPatientNameTextView;
    @ViewBinding(idStr = "appoint_time_textview_date")
    TextView mDateTextView;
    @ViewBinding(idStr = "appoint_time_imageview_left_arrow")
    ImageView mLeftArrow;
    @ViewBinding(idStr = "appoint_time_imageview_right_arrow")
    ImageView mRightArrow;
    @ViewBinding(idStr = "appoint_time_gridview")
    GridView mTimeGridView;
    @ViewBinding(idStr = "appoint_time_listview")
    ListView mTimeListView;
    @ViewBinding(idStr = "appoint_time_textview_time")
    TextView mAppointTimeTextView;
    @ViewBinding(idStr = "appoint_time_button_confirm")
    Button mConfirmButton;
    @ViewBinding(idStr = "appoint_time_layout_grid_bkg")
    View mGridBkg;

    /**
     * Holds an AppointGridAdapter or an AppointTimeAdapter, so AppointTimeAdapter must be
     * assignable to AppointGridAdapter. It is null until renderTimeView runs.
     */
    AppointGridAdapter mAdapter;

    @ClickResponder(idStr = "appoint_time_imageview_left_arrow")
    protected void goForwardDate(View v) {
        // The null check covers arrow taps that arrive before any times have been rendered.
        if (mAdapter != null) {
            mAdapter.goForwardDate();
            renderDateView();
            mContentView.postInvalidate();
        }
    }

    @ClickResponder(idStr = "appoint_time_imageview_right_arrow")
    protected void goBackwardDate(View v) {
        if (mAdapter != null) {
            mAdapter.goBackwardDate();
            renderDateView();
            mContentView.postInvalidate();
        }
    }

    @ClickResponder(idStr = "appoint_time_button_confirm")
    protected void showConfirmDialog(View view) {
        // Requires mAdapter and mDoctorInfo. The confirm button is disabled by renderTimeView and
        // enabled only after onItemClick selects an item.
        AppointConfirmDialogFragment dialog = AppointConfirmDialogFragment.newInstance(mDoctorInfo.doctorId,
                mDoctorInfo.name, mAdapter.getSelectDate(), mAdapter.getSelectTime(), mDoctorInfo.address,
                mDoctorInfo.tag);
        dialog.setCancelable(false);
        dialog.setConfirmListener(this);
        dialog.show(getSupportFragmentManager(), "confirm");
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("诊室预约");

        // Runs with the loading dialog shown. getRemoteData dereferences mDoctorInfo, so the z13
        // extra must be present.
        getRemoteData(true);

        mPatientNameTextView.setText(mPatientName);
    }

    final void getRemoteData(boolean showProgress) {
        if (showProgress) {
            showProgressDialog(this.getString(AppResourceIds.StringRes2.loading));
        }
        // showProgress is also passed to the callback, together with this activity.
        AppointTimeCallback callback = new AppointTimeCallback(this, this, showProgress);
        getScheduler().sendOperation(new GetAppointTimeOperation(callback, mDoctorInfo.doctorId, mDoctorInfo.tag));
    }

    final void renderTimeView(ArrayList<AppointDateTime> data) {
        // Only the exact "clinic" tag uses the grid and its background; any other tag uses the
        // list. Both views use this activity as their item-click listener.
        if ("clinic".equals(mDoctorInfo.tag)) {
            mAdapter = new AppointGridAdapter(this, data);
            mTimeGridView.setAdapter(mAdapter);
            mTimeGridView.setVisibility(View.VISIBLE);
            mTimeListView.setVisibility(View.GONE);
            mGridBkg.setVisibility(View.VISIBLE);
            mTimeGridView.setOnItemClickListener(this);
        } else {
            mAdapter = new AppointTimeAdapter(this, data);
            mTimeListView.setAdapter(mAdapter);
            mTimeListView.setVisibility(View.VISIBLE);
            mTimeGridView.setVisibility(View.GONE);
            mGridBkg.setVisibility(View.GONE);
            mTimeListView.setOnItemClickListener(this);
        }

        renderDateView();

        // Each new adapter disables confirm until a slot is chosen again.
        mConfirmButton.setEnabled(false);
    }

    private void renderDateView() {
        if (mAdapter != null) {
            mDateTextView.setText(mAdapter.getDateStr());
            // INVISIBLE rather than GONE keeps the arrows' space, so the date label does not shift
            // at the first or last date.
            mLeftArrow.setVisibility(mAdapter.canGoForward() ? View.VISIBLE : View.INVISIBLE);
            mRightArrow.setVisibility(mAdapter.canGoBackward() ? View.VISIBLE : View.INVISIBLE);

            if (!TextUtils.isEmpty(mAdapter.getSelectTime())) {
                // Shows the date and time separated by two spaces. With no selected time the label
                // is cleared.
                mAppointTimeTextView.setText(mAdapter.getSelectDate() + "" + "  " + mAdapter.getSelectTime());
            } else {
                mAppointTimeTextView.setText("");
            }
        }
    }

    @Override
    public void onConfirm() {
        AppointConfirmCallback callback = new AppointConfirmCallback(this, this);
        PostOperation operation = null;
        // "register" doctors are booked by selected time id. All others are booked by time text
        // together with mAppointId.
        if ("register".equals(mDoctorInfo.tag)) {
            operation = new RegisterAppointOperation(callback, mAdapter.getSelectDate(), mDoctorInfo.doctorId,
                    mAdapter.getSelectedTimeId());

        } else {
            operation = new CallAppointOperation(callback, mAdapter.getSelectDate(), mAdapter.getSelectTime(),
                    mDoctorInfo.doctorId, mAppointId);
        }
        // The operation goes through the blocking send path, with this activity passed as the
        // context.
        this.getScheduler().sendBlockOperation(this, operation);
    }

    protected void onAppointSuccess() {
        AppointSuccessDialogFragment df = new AppointSuccessDialogFragment();
        df.show(getSupportFragmentManager(), "success");

        // Posts SuccessDismissRunnable on the main looper 1500 ms after the success dialog is
        // shown.
        new Handler(getMainLooper()).postDelayed(new SuccessDismissRunnable(this), 1500);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The label and confirm button change only when selectItem accepts the position.
        if (mAdapter.selectItem(position)) {
            mAppointTimeTextView.setText(mAdapter.getDate() + "" + "  " + mAdapter.getSelectTime());
            mConfirmButton.setEnabled(true);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports to NBS before calling super.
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
