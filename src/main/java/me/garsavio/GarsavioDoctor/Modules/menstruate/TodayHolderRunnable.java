/*
 * When run, marks today as checked in CalendarActivity's current calendar fragment. It does
 * nothing while the adapter has no current fragment.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

final class TodayHolderRunnable implements Runnable {
    final CalendarActivity activity;

    TodayHolderRunnable(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CalendarFragment calendarFragment = this.activity.mAdapter.getCurrentFragment();
        if (calendarFragment != null) {
            calendarFragment.setTodayHolderChecked();
        }
    }
}
