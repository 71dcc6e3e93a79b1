/*
 * Shows a calendar built from the last period date, the period length and the cycle interval
 * received as intent arguments, and sends that date and interval to MenstrualDataUploader. init
 * formats the date, passes it with both lengths to the calendar's setData and shows the returned
 * text in the header. The left and right arrows move the calendar a month and rewrite the header
 * from the year-month string the calendar returns. The back button opens SelfTestActivity.
 */
package me.garsavio.knowledge.selftest;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;
import me.garsavio.knowledge.widget.SecurityResultCalendarView;
import me.garsavio.questionnaire.MenstrualDataUploader;

/**
 * The Class SecurityResultActivity. 安全期结果
 */
@NBSInstrumented
@ContentView(idStr = "activity_security_result")
public class SecurityResultActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "security_result_calendar")
    protected SecurityResultCalendarView calendar;

    @ViewBinding(idStr = "security_result_tv_date")
    protected TextView calendarCenter;

    private SimpleDateFormat format;

    /**
     * Cycle length, passed both to the calendar and to the upload.
     */
    @IntentArgs(key = "interval")
    protected int mIntervalDays;

    /** Last period date as {year, month, day}. */
    @IntentArgs(key = "lasttime")
    protected int[] mLastTimeDate;

    /**
     * Period length, used only by the calendar.
     */
    @IntentArgs(key = "mentrual")
    protected int mMenturalDays;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(StringRes2.back);
        init();
    }

    @ClickResponder(idStr = "security_result_imagebutton_right")
    protected void clickMonthRight(View v) {
        // The returned string is split on '-', and its first two parts become the year and month
        // in the header, followed by 年 and 月.
        String[] dates = calendar.clickRightMonth().split("-");
        calendarCenter.setText(dates[0] + "年" + dates[1] + "月");
    }

    @ClickResponder(idStr = "security_result_tv_back")
    protected void clickBackMainToolLayer(View v) {
        NV.o(this, SelfTestActivity.class);
    }

    @ClickResponder(idStr = "security_result_imagebutton_left")
    protected void clickMonthLeft(View v) {
        String[] dates = calendar.clickLeftMonth().split("-");
        calendarCenter.setText(dates[0] + "年" + dates[1] + "月");
    }

    private void init() {
        // Built with the default locale and used only inside init.
        format = new SimpleDateFormat("yyyy-MM-dd");
        String tmpDate = "";

        try {
            // The array parts are joined without zero padding, so a month of 3 gives "-3-";
            // parsing with this pattern still accepts one-digit numeric fields.
            Date date = format.parse(mLastTimeDate[0] + "-" + mLastTimeDate[1] + "-" + mLastTimeDate[2]);
            tmpDate = calendar.setData(date, mMenturalDays, mIntervalDays);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // When parsing threw, tmpDate is still the empty string, so the header is cleared and
        // setData was never called.
        calendarCenter.setText(tmpDate);

        // The upload runs even when parsing failed and sends the same unpadded string.
        uploadMentrualData(mLastTimeDate[0] + "-" + mLastTimeDate[1] + "-" + mLastTimeDate[2], mIntervalDays);
    }

    /**
     * 上传月经记录
     *
     * @param d
     *            最后一次月经时间
     * @param interval
     *            月经周期
     */
    private void uploadMentrualData(String d, int interval) {
        new MenstrualDataUploader(getBaseContext(), d, interval).loadData();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports to the NBS agent with the simple class name before
        // calling the superclass.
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
