/*
 * RequestTask2 posts one of these per listener to the main-looper handler, so onRequestProgress
 * runs on the main thread.
 */
package me.garsavio.g7network;

final class RequestProgressRunnable implements Runnable {
    final RequestTask2 task;
    final RequestListener listener;
    final Integer[] values;

    RequestProgressRunnable(RequestTask2 task, RequestListener listener,
            Integer[] values) {
        this.task = task;
        this.listener = listener;
        this.values = values;
    }

    @Override
    public void run() {
        listener.onRequestProgress(values);
    }

}
