/*
 * Removes the deleted problem from the fragment's list adapter and refreshes the list;
 * ProblemDeleteCallback runs it on the UI thread.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

final class ProblemDeleteRunnable implements Runnable {
    final ProblemDeleteCallback callback;

    ProblemDeleteRunnable(ProblemDeleteCallback problemDeleteCallback) {
        this.callback = problemDeleteCallback;
    }

    @Override
    public final void run() {
        // Removal comes before the notify so the refreshed list no longer contains the problem.
        this.callback.fragment.getListAdapter().removeItems(this.callback.problem);
        this.callback.fragment.getListAdapter().notifyDataSetChanged();
    }
}
