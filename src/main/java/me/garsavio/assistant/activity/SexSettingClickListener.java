/*
 * Opens the single-wheel picker for sex on HealthArchivesSettingActivity with SEX_LIST and
 * mSexTextView when the view is clicked.
 */
package me.garsavio.assistant.activity;

import android.view.View;

import me.garsavio.assistant.AppResources.StringResources;

final class SexSettingClickListener
        implements View.OnClickListener
{
    SexSettingClickListener(final HealthArchivesSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // WheelPickerConfirmListener stores the wheel index as gender only when its title equals
        // this same health_archives_sex_setting string.
        this.activity.initOneWheelView(this.activity.SEX_LIST, this.activity.getApplication().getResources().getString(StringResources.health_archives_sex_setting), this.activity.mSexTextView);
    }

    final HealthArchivesSettingActivity activity;
}
