/*
 * Collects a menstrual value, an interval value and the date of the last period, then opens
 * SecurityResultActivity with them. The two text fields are typed in, and the date comes from a
 * DatePickerDialog that starts on today. Focus changes swap each field's add icon for its measure
 * text. clickSeeResult checks that all three values are filled and in range before navigating. The
 * lifecycle overrides report start, stop, post-create and post-resume events to the NBS trace
 * agent.
 */
package me.garsavio.knowledge.selftest;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.Date;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.R;

@NBSInstrumented
@ContentView(idStr = "activity_security_calculation")
public class SecurityTestActivity extends CYSupportActivity implements DatePickerDialog.OnDateSetListener, View.OnFocusChangeListener, TraceFieldInterface {

    @ViewBinding(idStr = "security_et_menstrual")
    protected EditText mMensturalPeriod;
    @ViewBinding(idStr = "security_et_interval")
    protected EditText mIntervalPeriod;
    @ViewBinding(idStr = "security_iv_menstrual_add")
    ImageView mMentrualAdd;
    @ViewBinding(idStr = "security_iv_interval_add")
    ImageView mIntervalAdd;
    @ViewBinding(idStr = "security_tv_measure_menstrual")
    TextView mMesureMentrual;
    @ViewBinding(idStr = "security_tv_measure_interval")
    TextView mMesureIntrual;

    @ViewBinding(idStr = "security_iv_last_time_add")
    ImageView mLastTimeAdd;
    @ViewBinding(idStr = "security_tv_last_time_date")
    TextView mLastTimeDate;

    /**
     * A single picker instance is created in onContinueCreate and reused. clickLastTimeDay shows
     * it only when it is not already showing, so repeated taps do not stack dialogs.
     */
    DatePickerDialog mDialog;
    private final static int DIALOAG_CHOOSE_DATE = 38;
    /**
     * Fetched in onContinueCreate and used to raise the soft keyboard for the two text fields.
     */
    InputMethodManager imm;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.back);
        // The picker opens on today's date. Calendar.MONTH is zero-based, which is the form
        // DatePickerDialog expects.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        mDialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This activity receives focus changes for both text fields, and onFocusChange tells them
        // apart by view id.
        mMensturalPeriod.setOnFocusChangeListener(this);
        mIntervalPeriod.setOnFocusChangeListener(this);
    }

    @ClickResponder(idStr = "security_relativelayout_last_time_day")
    protected void clickLastTimeDay(View view) {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @ClickResponder(idStr = "security_relativelayout_interval_period")
    protected void clickIntervalPeriod(View view) {
        // Shows the keyboard and moves focus into the interval field; if focus actually moves,
        // onFocusChange also runs for that field.
        imm.showSoftInput(view,0);
        mIntervalPeriod.requestFocus();
    }

    @ClickResponder(idStr = "security_relativelayout_menstrual_period")
    protected void clickMenstruatePeriod(View view) {
        // Same as the interval row, but for the menstrual field.
        imm.showSoftInput(view,0);
        mMensturalPeriod.requestFocus();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Choosing a date hides the add icon and shows the date text. monthOfYear arrives
        // zero-based, so it is stored and shown plus one: a monthOfYear of 2 is stored as month 3
        // and displayed as 3月.
        mLastTimeAdd.setVisibility(View.GONE);
        mLastTimeDate.setVisibility(View.VISIBLE);
        this.year = year;
        this.month = monthOfYear + 1;
        this.date = dayOfMonth;
        mLastTimeDate.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
    }

    /**
     * Last-period date with a 1-based month, set only by onDateSet and zero until a date is
     * picked. clickSeeResult sends these values only once the date text view is non-empty.
     */
    int year;
    int month;
    int date;

    @ClickResponder(idStr = "security_tv_see_result")
    protected void clickSeeResult(View view) {
        // The date check reads the text view that onDateSet fills, not the year, month and date
        // fields. An empty input shows a toast and returns without navigating.
        if (TextUtils.isEmpty(mMensturalPeriod.getText()) || TextUtils.isEmpty(mIntervalPeriod.getText()) ||
                TextUtils.isEmpty(mLastTimeDate.getText())) {
            showToast("亲要全部填完哦~", 0);
            return;
        }
        // Accepted ranges are a menstrual value (the cycle, as SecurityResultActivity's calendar
        // reads it) of at least 20 and an interval (the period's length) from 2 to 9
        // inclusive. parseInt throws on text that is not an int, such as a number too large for
        // int.
        if (Integer.parseInt(mMensturalPeriod.getText().toString()) >= 20 && Integer.parseInt(mIntervalPeriod.getText().toString()) <= 9
                && Integer.parseInt(mIntervalPeriod.getText().toString()) >= 2) {
            // The extras go as key and value pairs: the two parsed ints, and the last-period date
            // as a three-int array of year, 1-based month and day.
            NV.o(this, SecurityResultActivity.class,
                    "mentrual", Integer.parseInt(mMensturalPeriod.getText().toString()),
                    "interval", Integer.parseInt(mIntervalPeriod.getText().toString()),
                    "lasttime", new int[]{year, month, date});
        } else {
            // Out-of-range values show a warning toast and stay on this screen. For example, a
            // menstrual value of 19, or an interval of 1 or 10, lands here.
            showToast("姑娘输的数据异常，建议即去医院就诊。");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus, the keyboard is shown and the add icon is replaced by the measure
        // text. On losing focus, the icon returns only if the field was left empty, so a typed
        // value keeps the measure text visible.
        if (v.getId() == R.id.security_et_menstrual) {
            if (hasFocus) {
                imm.showSoftInput(v, 0);
                mMentrualAdd.setVisibility(View.GONE);
                mMesureMentrual.setVisibility(View.VISIBLE);
            }else{
                if(TextUtils.isEmpty(mMensturalPeriod.getText().toString())) {
                    mMentrualAdd.setVisibility(View.VISIBLE);
                    mMesureMentrual.setVisibility(View.GONE);
                }
            }
        } else if (v.getId() == R.id.security_et_interval) {
            if (hasFocus) {
                imm.showSoftInput(v, 0);
                mIntervalAdd.setVisibility(View.GONE);
                mMesureIntrual.setVisibility(View.VISIBLE);
            }else{
                if(TextUtils.isEmpty(mIntervalPeriod.getText().toString())) {
                    mIntervalAdd.setVisibility(View.VISIBLE);
                    mMesureIntrual.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each lifecycle override reports its event to the NBS agent under the class's simple name
     * before calling the superclass.
     */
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
