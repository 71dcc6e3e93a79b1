/*
 * Opens the single-wheel picker for age on HealthArchivesSettingActivity with AGE_LIST and
 * mAgeTextView when the view is clicked.
 */
package me.garsavio.assistant.activity;

import android.view.View;

import me.garsavio.assistant.AppResources.StringResources;

final class AgeSettingClickListener
        implements View.OnClickListener
{
    AgeSettingClickListener(final HealthArchivesSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // WheelPickerConfirmListener saves an age only when its title equals this same
        // health_archives_age_setting string.
        this.activity.initOneWheelView(this.activity.AGE_LIST, this.activity.getApplication().getResources().getString(StringResources.health_archives_age_setting), this.activity.mAgeTextView);
    }

    final HealthArchivesSettingActivity activity;
}
