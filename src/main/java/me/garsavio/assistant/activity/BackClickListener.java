/*
 * Routes a click to HealthStatisticActivity.onBackPressed, so the button acts like the system back
 * key.
 */
package me.garsavio.assistant.activity;

import android.view.View;

final class BackClickListener
        implements View.OnClickListener
{
    BackClickListener(final HealthStatisticActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(final View view)
    {
        this.activity.onBackPressed();
    }

    final HealthStatisticActivity activity;
}
