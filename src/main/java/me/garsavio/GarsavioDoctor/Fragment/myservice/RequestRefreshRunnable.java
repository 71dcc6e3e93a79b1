/*
 * Wraps the current service fragment's onRequestRefresh in a Runnable, so a refresh can be posted
 * or scheduled.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

final class RequestRefreshRunnable implements Runnable {
    final CurrentServiceFragment fragment;

    RequestRefreshRunnable(CurrentServiceFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        this.fragment.onRequestRefresh();
    }
}
