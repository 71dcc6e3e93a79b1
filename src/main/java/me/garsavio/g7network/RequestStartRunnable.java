/*
 * Posted once per listener before the request runs, so onRequestStart is called on the main
 * thread.
 */
package me.garsavio.g7network;

final class RequestStartRunnable implements Runnable {
    final RequestTask2 task;
    final RequestListener listener;

    RequestStartRunnable(RequestTask2 task, RequestListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onRequestStart();
    }
}
