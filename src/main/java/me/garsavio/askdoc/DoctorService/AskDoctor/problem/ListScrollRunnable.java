/*
 * Sets the selection of the activity's list, reached through the ListRefreshRunnable that posted
 * it, to the stored position.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

final class ListScrollRunnable implements Runnable {
    final ListRefreshRunnable refreshRunnable;
    final int position;

    ListScrollRunnable(ListRefreshRunnable listRefreshRunnable, int scrollPos) {
        this.refreshRunnable = listRefreshRunnable;
        this.position = scrollPos;
    }

    @Override
    public final void run() {
        this.refreshRunnable.activity.getListView().setSelection(this.position);
    }
}
