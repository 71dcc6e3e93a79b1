/*
 * On click, passes the activity, CommonWebViewActivity40's class and the key/value pairs "z5" with
 * a fixed page address and "ARG_AUTO_SET_TITLE" with true to NV.o.
 */
package me.garsavio.assistant.activity;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;

final class ArchivesWebClickListener
        implements View.OnClickListener
{
    ArchivesWebClickListener(final HealthArchivesSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        NV.o(this.activity, CommonWebViewActivity40.class, "z5", "https://app.example/webapp/news/48536/detail/", "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
    }

    final HealthArchivesSettingActivity activity;
}
