/*
 * On click, passes HealthStatisticActivity and the HealthArchivesSettingActivity class to NV.o,
 * with no extra key/value arguments.
 */
package me.garsavio.assistant.activity;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class UpdateArchivesClickListener
        implements View.OnClickListener
{
    UpdateArchivesClickListener(final HealthStatisticActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        NV.o(this.activity, HealthArchivesSettingActivity.class);
    }

    final HealthStatisticActivity activity;
}
