/*
 * A one-shot thread that sends a single tracking GET through AdClickTracker.sendUrl with its
 * stored URL and user agent.
 */
package me.garsavio.base.ad;

final class UrlSendThread extends Thread {
    final String url;
    final String userAgent;

    UrlSendThread(String url, String userAgent) {
        this.url = url;
        this.userAgent = userAgent;
    }

    @Override
    public final void run() {
        AdClickTracker.sendUrl(url, userAgent);
    }
}
