/*
 * Resizes CalendarActivity's pager to full width and the height reported by the adapter. It does
 * nothing while the adapter has no current fragment.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.widget.LinearLayout;

final class PagerLayoutRunnable implements Runnable {
    final CalendarActivity activity;

    PagerLayoutRunnable(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.mAdapter.getCurrentFragment() != null) {
            this.activity.mPagerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.activity.mAdapter.getViewHeight()));
        }
    }
}
