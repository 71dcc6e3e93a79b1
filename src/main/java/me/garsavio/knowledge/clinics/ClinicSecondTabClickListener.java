package me.garsavio.knowledge.clinics;

import android.view.View;

/**
 * Tapping the second tab moves the pager to page 1 and marks that tab as selected.
 */
final class ClinicSecondTabClickListener implements View.OnClickListener {
    final ClinicDetailActivity activity;

    ClinicSecondTabClickListener(ClinicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // chooseFirstTab(false) also sets page 1, so this call repeats that move.
        this.activity.mVpPager.setCurrentItem(1);
        this.activity.chooseFirstTab(false);
    }
}
