/*
 * Keeps the start time in step with its wheel: each change converts the new wheel position with
 * getWheelTime(..., true), stores the millisecond value in mStartTime and shows it formatted by
 * mDateFormat.
 */
package me.garsavio.assistant.activity;

import java.util.Date;

import me.garsavio.widget.widget.wheel.WheelChangedListener;
import me.garsavio.widget.widget.wheel.WheelView;

final class StartTimeWheelListener
        implements WheelChangedListener
{
    StartTimeWheelListener(final SleepTimeSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onChanged(final WheelView wheelView, final int oldValue, final int newValue)
    {
        this.activity.mStartTime = this.activity.getWheelTime(newValue, true);
        this.activity.mStartSleepTime.setText(this.activity.mDateFormat.format(new Date(this.activity.mStartTime)));
    }

    final SleepTimeSettingActivity activity;
}
