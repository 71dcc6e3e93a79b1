/*
 * On click, passes the activity and ThirdPartyDeviceBindingActivity's class to NV.o;
 * MisfitBindCallback reports binding results to that class.
 */
package me.garsavio.assistant.activity;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class ThirdPartyBindClickListener
        implements View.OnClickListener
{
    ThirdPartyBindClickListener(final HealthArchivesSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        NV.o(this.activity, ThirdPartyDeviceBindingActivity.class);
    }

    final HealthArchivesSettingActivity activity;
}
