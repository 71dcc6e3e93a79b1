/*
 * Switches the activity's ViewPager to the page index stored as an Integer tag on the clicked tab
 * view; a tag that is not an Integer fails the cast.
 */
package me.garsavio.ehr.tool.diets;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final DietEditActivity activity;

    TabClickListener(DietEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.mViewPager.setCurrentItem(((Integer) view.getTag()).intValue());
    }
}
