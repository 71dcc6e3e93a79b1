/*
 * Shows a doctor's clinic schedule for one month as a grid of days and lets the user switch
 * between two months and pick a day. A month fetch goes out through
 * ClinicDoctorMonthScheduleOperation with an AppointDateNetworkCallback. renderMonthView fills the
 * month labels from appointDateDetail. renderTimeView fills the day grid. mDate is the shared
 * month key: it is sent with each fetch, passed to the day adapter and used to build the picked
 * full date. A picked day opens OfflineClinicAppointTimesActivity for a result. An OK result is
 * handed back to this activity's caller, and this activity then finishes.
 */
package me.garsavio.family.offlineclinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "activity_offline_clinic_appoint_date")
@NBSInstrumented
public class OfflineClinicDateActivity extends CYSupportNetworkActivity implements AdapterView.OnItemClickListener,
        TraceFieldInterface {

    /**
     * Request code for the times screen; onActivityResult only acts on replies that carry it.
     */
    public static final int REQUEST_TIME = 1001;

    @IntentArgs(key = "f4")
    protected String mDoctorId;
    @IntentArgs(key = "clinic_appoint_info_id")
    protected String mClinicInfoId;
    @IntentArgs(key = "f5")
    protected String mDoctorName;
    @IntentArgs(key = "j7")
    protected String mClinicInfo;
    /**
     * Defaults to the empty string, so without an h12 extra the first fetch sends an empty date.
     */
    @IntentArgs(key = "h12")
    protected String mDate = "";

    @ViewBinding(idStr = "clinic_appoint_date_left")
    TextView mDateLeftTV;
    @ViewBinding(idStr = "clinic_appoint_date_right")
    TextView mDateRightTV;

    @ViewBinding(idStr = "appoint_time_date_layout")
    View mContentView;

    @ViewBinding(idStr = "appoint_time_layout_grid_bkg")
    View mGridBkg;

    @ViewBinding(idStr = "appoint_time_gridview")
    GridView mTimeGridView;

    @ViewBinding(idStr = "appoint_time_week_gridview")
    GridView mWeekGridView;

    /**
     * mWeekAdapter fills the weekday header grid. mAdapter is created on the first renderTimeView
     * call and reused after that.
     */
    private WeekAdapter mWeekAdapter;
    private ScheduleDateAdapter mAdapter;

    /**
     * Created non-null here, so the null check in renderMonthView passes unless this field is
     * reassigned.
     */
    AppointDateDetail appointDateDetail = new AppointDateDetail();
    /**
     * Month keys for the two tabs. getDateInfo compares them with mDate so it does not refetch the
     * month already shown.
     */
    private String mLeftMonth = "";
    private String mRightMonth = "";

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(mDoctorName + "医生");
        // The first fetch shows the progress dialog and passes true for the error page flag.
        getRemoteData(true, mDate);
        showWeekDay();
    }

    private void showWeekDay() {
        mWeekAdapter = new WeekAdapter(OfflineClinicDateActivity.this);
        mWeekGridView.setAdapter(mWeekAdapter);
        mWeekGridView.setVisibility(View.VISIBLE);
    }

    /**
     * needShowErrorPage controls the progress dialog here and is also passed to the callback. The
     * tab switches in getDateInfo call this with true.
     */
    private void getRemoteData(boolean needShowErrorPage, String date) {
        if (needShowErrorPage)
            showProgressDialog(getString(AppResourceIds.StringRes.loading));
        AppointDateNetworkCallback callback = new AppointDateNetworkCallback(this, this, needShowErrorPage);
        getScheduler().sendOperation(new ClinicDoctorMonthScheduleOperation(callback,
                mClinicInfoId, mDoctorId, date));
    }

    /**
     * Left label black and right label gray marks the left month as selected. This matches the
     * colours getDateInfo uses for a left tap.
     */
    final void renderMonthView() {
        if (appointDateDetail != null) {

            if (!TextUtils.isEmpty(appointDateDetail.todayDate)) {
                mDateLeftTV.setText(getShowMonthStr(appointDateDetail.todayDate));
                mDateLeftTV.setTextColor(getResources().getColor(AppResourceIds.ColorRes.text_black));
            }

            if (!TextUtils.isEmpty(appointDateDetail.nextMonthDate)) {
                mDateRightTV.setText(getShowMonthStr(appointDateDetail.nextMonthDate));
                mDateRightTV.setTextColor(getResources().getColor(AppResourceIds.ColorRes.text_gray_10));
            }
            // Keeps the first seven characters of todayDate, the same span getShowMonthStr reads
            // year and month from. nextMonthDate is stored as is. mDate is then reset to the left
            // month.
            mLeftMonth = appointDateDetail.todayDate.substring(0, 7);
            mRightMonth = appointDateDetail.nextMonthDate;
            mDate = mLeftMonth;
        }
    }

    /**
     * On later calls the existing adapter gets the new detail and month through changeData instead
     * of being rebuilt. postInvalidate requests a redraw of the content view.
     */
    final void renderTimeView(AppointDateDetail detail) {
        if (mAdapter != null) {
            mAdapter.changeData(detail, mDate);
            mContentView.postInvalidate();
        } else {
            mAdapter = new ScheduleDateAdapter(this, detail, mDate);
            mTimeGridView.setAdapter(mAdapter);
        }

        // Runs on every call, so the grid and its background stay visible, and setting this
        // activity as the item listener again replaces the previous one.
        mTimeGridView.setVisibility(View.VISIBLE);
        mGridBkg.setVisibility(View.VISIBLE);
        mTimeGridView.setOnItemClickListener(this);

    }

    /**
     * Takes characters 0–3 as the year and 5–6 as the month and appends 年 and 月. For example,
     * "YYYY-MM…" becomes "YYYYMM月" with 年 inserted after the year. The input must be at least
     * seven characters long.
     */
    private String getShowMonthStr(String date) {
        return date.substring(0,4) + "年" + date.substring(5,7) + "月";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The next screen opens only when the adapter's selectItem accepts the tapped position.
        if (mAdapter.selectItem(position)) {
            ScheduleDayDetail dayDetail = (ScheduleDayDetail) mAdapter.getItem(position);
            // Pads a one-character day with a zero. With mDate "YYYY-MM", day "5" gives
            // "YYYY-MM-05" and day "12" gives "YYYY-MM-12".
            String date = dayDetail.scheduleDay.length() == 1 ? mDate + "-0" + dayDetail.scheduleDay
                    : mDate + "-" + dayDetail.scheduleDay;
            // Sends the clinic info text, the full date and the doctor id under j7, h12 and f4.
            // REQUEST_TIME lets onActivityResult recognise the reply.
            NV.or(this, REQUEST_TIME, OfflineClinicAppointTimesActivity.class,
                    "j7", mClinicInfo,
                    "h12",date,
                    "f4", mDoctorId);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * One handler serves both labels and tells them apart by view id. Each branch swaps the label
     * colours, updates mDate and refetches only when the tapped month differs from mDate, so
     * repeated taps on the current month do nothing.
     */
    @ClickResponder(idStr = {"clinic_appoint_date_left",
    "clinic_appoint_date_right"})
    protected void getDateInfo(View view) {
        if (AppResourceIds.IdRes.clinic_appoint_date_left == view.getId()) {
            if (!mDate.equals(mLeftMonth)) {
                mDateLeftTV.setTextColor(getResources().getColor(AppResourceIds.ColorRes.text_black));
                mDateRightTV.setTextColor(getResources().getColor(AppResourceIds.ColorRes.text_gray_10));
                mDate = mLeftMonth;
                getRemoteData(true, mDate);
            }
        } else if (AppResourceIds.IdRes.clinic_appoint_date_right == view.getId()) {
            if (!mDate.equals(mRightMonth)) {
                mDateRightTV.setTextColor(getResources().getColor(AppResourceIds.ColorRes.text_black));
                mDateLeftTV.setTextColor(getResources().getColor(AppResourceIds.ColorRes.text_gray_10));
                mDate = mRightMonth;
                getRemoteData(true, mDate);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the times screen's result data straight through as this activity's result. The
        // caller therefore receives whatever extras the times screen returned.
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
        // Other request codes, and non-OK results, still reach the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook below reports the activity's simple class name to the tracing agent
        // before calling super.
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
