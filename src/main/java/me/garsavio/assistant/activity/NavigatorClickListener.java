/*
 * Forwards a click to FillProfilePage2Activity.onNavigatorClicked, passing null rather than the
 * clicked view as its argument.
 */
package me.garsavio.assistant.activity;

import android.view.View;

final class NavigatorClickListener
        implements View.OnClickListener
{
    NavigatorClickListener(final FillProfilePage2Activity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.onNavigatorClicked(null);
    }

    final FillProfilePage2Activity activity;
}
