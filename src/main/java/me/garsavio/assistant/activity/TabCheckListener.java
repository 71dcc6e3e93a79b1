/*
 * Switches HealthStatisticActivity's tab host when a radio tab is checked: tab_step_daily shows
 * tab 0 with the divider hidden, and tab_sleep_step_all shows tab 1 with the divider visible.
 */
package me.garsavio.assistant.activity;

import android.view.View;
import android.widget.RadioGroup;

import me.garsavio.assistant.AppResources;

final class TabCheckListener
        implements RadioGroup.OnCheckedChangeListener
{
    TabCheckListener(final HealthStatisticActivity activity)
    {
        this.activity = activity;
    }

    public void onCheckedChanged(final RadioGroup radioGroup, final int n)
    {
        // Any other checked id, including -1 when the group is cleared, changes nothing.
        if (n == AppResources.id.tab_step_daily) {
            // INVISIBLE, so the space stays reserved and the layout does not shift.
            this.activity.mDivider.setVisibility(View.INVISIBLE);
            this.activity.mTabHost.setCurrentTab(0);
        }
        else if (n == AppResources.id.tab_sleep_step_all) {
            this.activity.mTabHost.setCurrentTab(1);
            this.activity.mDivider.setVisibility(View.VISIBLE);
        }
    }

    final HealthStatisticActivity activity;
}
