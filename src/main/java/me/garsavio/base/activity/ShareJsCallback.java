/*
 * Receives share settings from the page's ShareJs. The share-button toggle goes straight to the
 * activity, while the content and the callback names are stored for ShareClickListener to use on
 * the next click.
 */
package me.garsavio.base.activity;

import java.util.List;

import me.garsavio.base.jsInject.ShareJs;

final class ShareJsCallback implements ShareJs.ShareListener {

    final CommonWebViewActivity40 activity;

    ShareJsCallback(CommonWebViewActivity40 activity) {
        this.activity = activity;
    }

    @Override// ShareListener
    public final void setShareBtn(boolean enable) {
        activity.setShareBtn(enable);
    }

    @Override// ShareListener
    public final void setShareContent(ShareJs.ShareContent content,
                                      List<String> callbacks) {
        activity.mShareContent = content;
        activity.mJsShareCallBacks = callbacks;
    }
}
