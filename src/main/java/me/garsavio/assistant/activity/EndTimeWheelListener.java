/*
 * Keeps the end time in step with its wheel: each change converts the new wheel position with
 * getWheelTime(..., false), stores the millisecond value in mEndTime and shows it formatted by
 * mDateFormat.
 */
package me.garsavio.assistant.activity;

import java.util.Date;

import me.garsavio.widget.widget.wheel.WheelChangedListener;
import me.garsavio.widget.widget.wheel.WheelView;

final class EndTimeWheelListener
        implements WheelChangedListener
{
    EndTimeWheelListener(final SleepTimeSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onChanged(final WheelView wheelView, final int oldValue, final int newValue)
    {
        this.activity.mEndTime = this.activity.getWheelTime(newValue, false);
        this.activity.mEndSleepTime.setText(this.activity.mDateFormat.format(new Date(this.activity.mEndTime)));
    }

    final SleepTimeSettingActivity activity;
}
