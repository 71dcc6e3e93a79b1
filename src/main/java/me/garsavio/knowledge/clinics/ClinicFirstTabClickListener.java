package me.garsavio.knowledge.clinics;

import android.view.View;

/**
 * Tapping the first tab moves the pager to page 0 and marks that tab as selected.
 */
final class ClinicFirstTabClickListener implements View.OnClickListener {
    final ClinicDetailActivity activity;

    ClinicFirstTabClickListener(ClinicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // chooseFirstTab(true) sets page 0 as well, so this call repeats that move.
        this.activity.mVpPager.setCurrentItem(0);
        this.activity.chooseFirstTab(true);
    }
}
