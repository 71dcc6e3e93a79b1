/*
 * When run, copies the view's current width and height into the adapter's width and height fields;
 * Android reports both as zero until the view is laid out.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.view.View;

final class CalendarSizeUpdater implements Runnable {
    final CalendarPagerAdapter adapter;
    final View view;

    CalendarSizeUpdater(CalendarPagerAdapter calendarPagerAdapterInstance,
            View calendarPagerView) {
        adapter = calendarPagerAdapterInstance;
        view = calendarPagerView;
    }

    @Override
    public final void run() {
        adapter.width = view.getWidth();
        adapter.height = view.getHeight();
    }
}
