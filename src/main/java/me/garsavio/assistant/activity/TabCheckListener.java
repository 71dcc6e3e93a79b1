package me.garsavio.assistant.activity;

import android.widget.RadioGroup;

import me.garsavio.assistant.AppResources;

/**
 * Switches the statistic tabs; the divider shows only on the second tab.
 */
final class TabCheckListener
        implements RadioGroup.OnCheckedChangeListener
{
    TabCheckListener(final HealthStatisticActivity activity)
    {
        this.activity = activity;
    }

    public void onCheckedChanged(final RadioGroup radioGroup, final int n)
    {
        if (n == AppResources.id.tab_step_daily) {
            // 4 is View.INVISIBLE, so the space stays reserved and the layout does not shift.
            this.activity.mDivider.setVisibility(4);
            this.activity.mTabHost.setCurrentTab(0);
        }
        else if (n == AppResources.id.tab_sleep_step_all) {
            this.activity.mTabHost.setCurrentTab(1);
            // 0 is View.VISIBLE.
            this.activity.mDivider.setVisibility(0);
        }
    }

    final HealthStatisticActivity activity;
}
