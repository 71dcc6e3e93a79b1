/*
 * Confirms the sleep times: when adjustTime accepts them, responseSetTime runs and the screen
 * closes; otherwise errorTip is called.
 */
package me.garsavio.assistant.activity;

import android.view.View;

import me.garsavio.assistant.AppResources;

final class SleepTimeConfirmClickListener
        implements View.OnClickListener
{
    SleepTimeConfirmClickListener(final SleepTimeSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(final View view)
    {
        final int id = view.getId();
        // Only a view with id confrim_button passes this test; clicks on the two container views
        // fall through and do nothing.
        if (id != AppResources.id.start_sleep_time_container && id != AppResources.id.end_sleep_time_container && id == AppResources.id.confrim_button) {
            if (this.activity.adjustTime()) {
                this.activity.responseSetTime();
                this.activity.finish();
                return;
            }
            this.activity.errorTip();
        }
    }

    final SleepTimeSettingActivity activity;
}
