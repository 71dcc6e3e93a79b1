/*
 * Removes the deleted item from the fragment's adapter and redraws the list; DeleteProblemCallback
 * posts it to the UI thread after a successful delete.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

final class RemoveItemRunnable implements Runnable {
    final DeleteProblemCallback callback;

    RemoveItemRunnable(DeleteProblemCallback callback) {
        this.callback = callback;
    }

    public final void run() {
        this.callback.fragment.mAdapter.removeItems(this.callback.item);
        this.callback.fragment.mAdapter.notifyDataSetChanged();
    }
}
