/*
 * Forwards a click to HealthArchivesSettingActivity.backAction, leaving to that method whatever
 * happens when the user leaves the settings screen.
 */
package me.garsavio.assistant.activity;

import android.view.View;

final class HealthArchivesBackClickListener
        implements View.OnClickListener
{
    HealthArchivesBackClickListener(final HealthArchivesSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.backAction();
    }

    final HealthArchivesSettingActivity activity;
}
