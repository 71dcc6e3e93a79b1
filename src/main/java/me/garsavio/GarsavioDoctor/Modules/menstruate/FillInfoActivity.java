/*
 * Collects the user's age, period duration, cycle length and last start date, then sends them with
 * the user type to the server. Each row tap opens either one shared number dialog or a date
 * dialog. The pick comes back through a small listener class, which calls setAge, setDuration or
 * setCycle, or sets startAt directly. Those fields hold the form state between taps. Submit
 * validates the fields and queues an UpdateBaseInfoRequest. InfoRequestCallback handles its reply
 * and closes the screen with RESULT_OK on success. The lifecycle overrides report to the NBS
 * monitoring agent before calling the base class.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.Date;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.GarsavioDoctor.Modules.menstruate.request.UpdateBaseInfoRequest;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.ehr.widget.EHRChoiceDialog;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

@ContentView(id = R.layout.activity_fill_info)
@LoginRequired
@NBSInstrumented
public class FillInfoActivity extends CYSupportActivity implements TraceFieldInterface {
    /**
     * Trace unit handed in by the NBS agent through _nbs_setTrace; this class only stores it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    public static final String TYPE_PREGNANT = "pregnant";
    public static final String TYPE_MENSTRUATE = "menstruate";
    /**
     * Filled from the intent extra by the processor. It must equal TYPE_MENSTRUATE or
     * TYPE_PREGNANT, or the screen finishes on create.
     */
    @IntentArgs(key = "ARG_MENSTRUATE_USER_TYPE")
    protected String mFocusType = "";
    @ViewBinding(id = R.id.age_select_view)
    protected TextView mAgeSelectView;
    @ViewBinding(id = R.id.start_time_select_view)
    protected TextView mStartTimeSelectView;
    @ViewBinding(id = R.id.menstruate_duration_select_view)
    protected TextView mMenstruateDurationSelectView;
    @ViewBinding(id = R.id.menstruate_cycle_select_view)
    protected TextView mMenstruateCycleSelectView;
    /**
     * Formatted start date set by StartDateSetListener. While it is empty, no date is chosen and
     * submit is refused.
     */
    String startAt = "";
    /**
     * One dialog instance is reused for age, duration and cycle. Each opener resets its range,
     * initial value and listener before showing it.
     */
    private EHRChoiceDialog mNumChoiceDialog = new EHRChoiceDialog();
    /**
     * A value of -1 marks a number as not chosen. ensureInputValues rejects any of the three that
     * is still -1.
     */
    private int ageValue = -1;
    int durationValue = -1;
    int cycleValue = -1;
    /**
     * Millis of the last picked date, used as the date dialog's start position. It is -1 until a
     * date is set.
     */
    long mLastTime = -1;

    /**
     * Held as one final instance, so every submit reports to the same callback.
     */
    private final SimpleRequestListener requestCallback = new InfoRequestCallback(this);

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // fillDefaultValue below runs in both branches, so the fields get defaults even while the
        // screen is finishing.
        if (!ensureFocusType())
            finish();
        else
            setTitle(R.string.menstruate_fill_info);

        // Defaults are age 20, duration 5 and cycle 28. Since 5 + 20 = 25 ≤ 28, they satisfy the
        // duration rule, but the start date still has to be picked before submit passes.
        fillDefaultValue();
    }

    @ClickResponder(id = R.id.age_select_layout)
    public void ageChoice(View v) {
        // Age range is 1 to 99, and the dialog opens at 18, independent of the default age 20
        // shown by fillDefaultValue.
        mNumChoiceDialog.setRange(1, 99, "岁");
        mNumChoiceDialog.setInitValue(18);
        mNumChoiceDialog.setListener(new AgeChoiceListener(this));
        mNumChoiceDialog.show(getSupportFragmentManager(), DeviceInfo.dip2px(FillInfoActivity.this, 200.0f));
    }

    @ClickResponder(id = R.id.menstruate_duration_select_layout)
    public void menstruateDurationChoice(View v) {
        // Duration range is 1 to 99 days, opening at 7. The pick may then clear the cycle through
        // DurationChoiceListener.
        mNumChoiceDialog.setRange(1, 99, "天");
        mNumChoiceDialog.setInitValue(7);
        mNumChoiceDialog.setListener(new DurationChoiceListener(this));
        mNumChoiceDialog.show(getSupportFragmentManager(), DeviceInfo.dip2px(FillInfoActivity.this, 200.0f));
    }

    @ClickResponder(id = R.id.menstruate_cycle_select_layout)
    public void menstruateCycleChoice(View v) {
        // The minimum cycle is the duration plus 20, matching DurationChoiceListener's check. With
        // duration 5, the dialog offers 25 to 99; with no duration yet, it offers 20 to 99.
        if (-1 != durationValue)
            mNumChoiceDialog.setRange(durationValue + 20, 99, "天");
        else
            mNumChoiceDialog.setRange(20, 99, "天");
        mNumChoiceDialog.setInitValue(28);
        mNumChoiceDialog.setListener(new CycleChoiceListener(this));
        mNumChoiceDialog.show(getSupportFragmentManager(), DeviceInfo.dip2px(FillInfoActivity.this, 200.0f));
    }

    @ClickResponder(id = R.id.start_time_select_layout)
    public void selectStartTime(View v) {
        Date date = new Date();
        // Opens at the previously picked date, or at the current time while mLastTime is still -1.
        long lastTime = mLastTime > 0 ? mLastTime : date.getTime();
        DateScrollerDialog.showDateDialog(getSupportFragmentManager(),
                lastTime, new StartDateSetListener(this));
    }

    @ClickResponder(id = R.id.submit)
    public void submit(View v) {
        // Only a form that passes every check is sent. The three numbers go out as decimal
        // strings, together with startAt and the user type.
        if (ensureInputValues()) {
            NetworkRequestQueue.getInstance(getApplicationContext())
                    .sendRequest(new UpdateBaseInfoRequest(String.valueOf(ageValue),
                            String.valueOf(durationValue), String.valueOf(cycleValue),
                            startAt, mFocusType), requestCallback);
        }
    }

    /**
     * The three setters store a picked number and show it with its unit. The choice listeners and
     * fillDefaultValue call them.
     */
    final void setAge(int age) {
        ageValue = age;
        mAgeSelectView.setText(ageValue + "岁");
    }

    final void setDuration(int days) {
        durationValue = days;
        mMenstruateDurationSelectView.setText(durationValue + "天");
    }

    final void setCycle(int days) {
        cycleValue = days;
        mMenstruateCycleSelectView.setText(cycleValue + "天");
    }

    private void fillDefaultValue() {
        setAge(20);
        setDuration(5);
        setCycle(28);
    }

    /**
     * Returns true only for TYPE_MENSTRUATE or TYPE_PREGNANT. An empty or other value shows a
     * plain-text toast and returns false.
     */
    private boolean ensureFocusType() {
        boolean result = false;
        if (mFocusType.isEmpty()) {
            showToast("USER_TYPE == null.");
        } else if (!mFocusType.equals(TYPE_MENSTRUATE) && !mFocusType.equals(TYPE_PREGNANT)) {
            showToast("USER_TYPE wrong.");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported: age, start date,
     * duration, cycle, user type, then cycle against duration.
     */
    private boolean ensureInputValues() {
        boolean result = false;
        if (-1 == ageValue) {
            showToast(R.string.menstruate_age_needed);
        } else if (startAt.isEmpty()) {
            showToast(R.string.menstruate_date_needed);
        } else if (-1 == durationValue) {
            showToast(R.string.menstruate_days_needed);
        } else if (-1 == cycleValue) {
            showToast(R.string.menstruate_period_needed);
        } else if (mFocusType == null || mFocusType.isEmpty()) {
            // A missing user type finishes the screen without a toast and returns false.
            finish();
        } else if (cycleValue < durationValue) {
            // Only cycle >= duration is required here. The larger 20-day gap is kept by the dialog
            // range and DurationChoiceListener, not by this method.
            showToast(R.string.menstruate_period_should_lt_menstruate);
        } else {
            result = true;
        }
        return result;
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
