/*
 * Runnable that loads one URL into the share's WebView for each function name in the list, each
 * built by substituting that name into the format string, and then notifies the share-done
 * listener.
 */
package me.garsavio.base.jsInject;

import java.util.Iterator;
import java.util.List;

/**
 * js函数调用。
 */
final class ShareDoneNotifier implements Runnable {
    final ShareJs shareJs;
    final String format;
    final List<String> sharedoneList;
    
    ShareDoneNotifier(final ShareJs js, final List<String> list, final String jsFormat) {
        super();
        this.shareJs = js;
        this.sharedoneList = list;
        this.format = jsFormat;
    }
    
    @Override
    public final void run() {
        Iterator<String> iter = this.sharedoneList.iterator();
        while(iter.hasNext()) {
            String function = iter.next();
            new StringBuilder("sharedone js: ").append((String.format(this.format, function)));
            shareJs.mWebView.loadUrl(String.format(this.format, function));
        }
        // The listener runs only after every URL has been loaded, and is skipped when mShareDone
        // is null.
        if (shareJs.mShareDone != null) {
            shareJs.mShareDone.onShareDone();
        }
    }
}
