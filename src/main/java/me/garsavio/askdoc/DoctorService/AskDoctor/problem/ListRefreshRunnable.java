/*
 * Redraws the activity's post list and then posts a ListScrollRunnable that moves the list to the
 * top or toward the end.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

final class ListRefreshRunnable implements Runnable {
    final ProblemDetailActivity361 activity;
    final boolean forceRefresh;
    final boolean scrollToEnd;

    ListRefreshRunnable(ProblemDetailActivity361 problemDetailActivity, boolean loadMore, boolean forceRefresh) {
        this.activity = problemDetailActivity;
        this.scrollToEnd = loadMore;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        // When scrollToEnd is set the target is Integer.MAX_VALUE, a position beyond any row;
        // otherwise it is row 0.
        int scrollPos = !this.scrollToEnd ? 0 : Integer.MAX_VALUE;
        if (this.activity.mAdapter.getCount() > 0) {
            this.activity.mAdapter.notifyDataSetChanged();
            // The scroll is posted to the list's queue so it runs after the current pass, once the
            // data change has been handled; an empty adapter skips both steps.
            this.activity.getListView().post(new ListScrollRunnable(this, scrollPos));
        }
    }
}
