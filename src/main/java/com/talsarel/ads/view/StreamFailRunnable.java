/*
 * Tells the stream listener on the UI thread that the request failed. Callers check that the
 * listener is non-null before posting it.
 */
package com.talsarel.ads.view;

final class StreamFailRunnable implements Runnable {

    final StreamAdHandler handler;

    final String message;

    StreamFailRunnable(StreamAdHandler adHandler, String message) {
        this.handler = adHandler;
        this.message = message;
    }

    public final void run() {
        this.handler.streamView.listener.onAdFailed();
    }

}
