package me.garsavio.base.ad;

/**
 * Thread that performs a single AdClickTracker.sendUrl call off the caller's thread.
 */
final class UrlSendThread extends Thread {
    final String url;
    final String userAgent;

    UrlSendThread(String str, String str2) {
        this.url = str;
        this.userAgent = str2;
    }

    @Override
    public final void run() {
        AdClickTracker.sendUrl(url, userAgent);
    }
}
