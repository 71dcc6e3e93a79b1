/*
 * RequestTask2 posts one of these per listener to the main-looper handler, so onRequestReturn runs
 * on the main thread.
 */
package me.garsavio.g7network;

final class RequestReturnRunnable implements Runnable {
    final RequestTask2 task;
    final RequestListener listener;
    final RequestResult response;

    RequestReturnRunnable(RequestTask2 task, RequestListener listener,
            RequestResult response) {
        this.task = task;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        listener.onRequestReturn(response);
    }

}
