/*
 * Runnable that, when run, destroys the WebView held by the activity's web view fragment.
 */
package me.garsavio.base.activity;

final class DestroyWebViewRunnable implements Runnable {

    final CommonWebViewActivity40 activity;

    DestroyWebViewRunnable(CommonWebViewActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mWebViewFragment.getWebView().destroy();
    }
}
