/*
 * Re-checks today's cell in the fragment's grid, then sets the fragment as the grid's item click
 * listener.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

final class RestoreCheckedRunnable implements Runnable {
    final CalendarFragment fragment;

    RestoreCheckedRunnable(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int dayPos = this.fragment.gridAdapter.getCurrentDayPosition();
        // A value of -1 means no today cell has been bound, so nothing is checked.
        if (dayPos >= 0) {
            this.fragment.gridView.setItemChecked(dayPos, true);
        }
        this.fragment.gridView.setOnItemClickListener(this.fragment);
    }
}
