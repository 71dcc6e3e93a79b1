package me.garsavio.assistant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.adapter.TimeWheelAdapter;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.widget.wheel.WheelView;

/**
 * Lets the user correct last night's sleep: a wheel each for falling asleep and waking up, in
 * five-minute steps. The corrected pair goes back to the assistant as EXTRA_START_TIME and
 * EXTRA_END_TIME.
 */
@ContentView(idStr = "view_sleep_set_time")
public class SleepTimeSettingActivity extends CYSupportNetworkActivity {

    public static final String EXTRA_START_TIME = "EXTRA_START_TIME";
    public static final String EXTRA_END_TIME = "EXTRA_END_TIME";

    /**
     * Longest sleep accepted, in milliseconds.
     */
    private static final long MAX_SLEEP = 24L * 60 * 60 * 1000;

    @ViewBinding(idStr = "start_sleep_time")
    protected TextView mStartSleepTime;
    @ViewBinding(idStr = "end_sleep_time")
    protected TextView mEndSleepTime;
    @ViewBinding(idStr = "start_sleep_time_container")
    protected LinearLayout mStartSleepTimeContainer;
    @ViewBinding(idStr = "end_sleep_time_container")
    protected LinearLayout mEndSleepTimeContainer;

    /**
     * Shows hours and minutes only, so a start on the evening before looks the same as a start on
     * the wake-up day.
     */
    final SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Package-visible so the wheel and confirm listeners can read and update the times.
     */
    long mStartTime;
    long mEndTime;

    /**
     * Both wheels share one adapter, so an index means the same time of day on either wheel.
     */
    private final TimeWheelAdapter mAdapter = new TimeWheelAdapter();

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(getString(AppResources.string.sleep_time_setting_title));
        long now = System.currentTimeMillis();
        // A missing or non-positive extra falls back to now for the wake-up time.
        mEndTime = getIntent().getLongExtra(EXTRA_END_TIME, 0);
        if (mEndTime <= 0) {
            mEndTime = now;
        }
        mStartTime = getIntent().getLongExtra(EXTRA_START_TIME, 0);
        if (mStartTime <= 0) {
            // The default start is eight hours before waking. A wake-up at 07:00 gives 23:00 the
            // evening before, 28,800,000 ms earlier.
            mStartTime = mEndTime - 8L * 60 * 60 * 1000;
        }

        WheelView startWheel = (WheelView) findViewById(AppResources.id.sleep_time_start_wheel);
        WheelView endWheel = (WheelView) findViewById(AppResources.id.sleep_time_end_wheel);
        startWheel.setAdapter(mAdapter);
        endWheel.setAdapter(mAdapter);
        startWheel.setCurrentItem(mAdapter.getAssignTimeItemIndex(mStartTime));
        endWheel.setCurrentItem(mAdapter.getAssignTimeItemIndex(mEndTime));
        // Both times snap to wheel slots on the wake-up day. A start from the evening before stays
        // on that day until adjustTime moves it back.
        mStartTime = getWheelTime(startWheel.getCurrentItem(), true);
        mEndTime = getWheelTime(endWheel.getCurrentItem(), false);
        mStartSleepTime.setText(mDateFormat.format(new Date(mStartTime)));
        mEndSleepTime.setText(mDateFormat.format(new Date(mEndTime)));
        startWheel.addChangingListener(new StartTimeWheelListener(this));
        endWheel.addChangingListener(new EndTimeWheelListener(this));

        View.OnClickListener listener = new SleepTimeConfirmClickListener(this);
        mStartSleepTimeContainer.setOnClickListener(listener);
        mEndSleepTimeContainer.setOnClickListener(listener);
        findViewById(AppResources.id.confrim_button).setOnClickListener(listener);
    }

    /**
     * The time of a wheel slot on the day of the wake-up time: the slot "23:30" with a wake-up on
     * the 5th at 07:00 gives the 5th at 23:30 (adjustTime moves it to the evening before).
     */
    final long getWheelTime(int index, boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mEndTime);
        calendar.set(Calendar.HOUR_OF_DAY, mAdapter.getHour(index));
        calendar.set(Calendar.MINUTE, mAdapter.getMinute(index));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * A falling-asleep time not before the wake-up time belongs to the evening before. Returns
     * false when the two times are equal or more than a day apart.
     */
    final boolean adjustTime() {
        // A start at 23:30 and a wake-up at 07:00 on the 5th move the start to 23:30 on the 4th,
        // giving 27,000,000 ms of sleep.
        if (mStartTime >= mEndTime) {
            mStartTime -= MAX_SLEEP;
        }
        long duration = mEndTime - mStartTime;
        return duration > 0 && duration < MAX_SLEEP;
    }

    /**
     * This only sets the result; the screen stays open.
     */
    final void responseSetTime() {
        Intent data = new Intent();
        data.putExtra(EXTRA_START_TIME, mStartTime);
        data.putExtra(EXTRA_END_TIME, mEndTime);
        setResult(Activity.RESULT_OK, data);
    }

    final void errorTip() {
        showToast(getString(AppResources.string.sleep_time_error));
    }
}
