/*
 * When run, sets CalendarActivity's month title from the pager's current page index.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

final class TitleUpdateRunnable implements Runnable {
    final CalendarActivity activity;

    TitleUpdateRunnable(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setMonthToTitle(this.activity.mPagerView.getCurrentItem());
    }
}
