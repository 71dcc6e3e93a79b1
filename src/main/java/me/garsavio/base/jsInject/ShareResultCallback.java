/*
 * Share callback that records success or failure on a shared ShareResult and hands the return list
 * and the result's string form to ShareJs.doJS.
 */
package me.garsavio.base.jsInject;

import java.util.List;

import me.garsavio.share2.ShareCallback;

/**
 * 分享结果回调。
 */
final class ShareResultCallback implements ShareCallback {
    final ShareJs shareJs;
    final List<String> sharereturnList;
    /**
     * 分享结果
     */
    final ShareJs.ShareResult shareResult;
    
    ShareResultCallback(final ShareJs js, final ShareJs.ShareResult result, final List<String> list) {
        super();
        this.shareJs = js;
        this.shareResult = result;
        this.sharereturnList = list;
    }
    
    @Override
    public final void onShareFailed(final String reason) {
        // The reason text is not stored; a failure only sets mShareSuccess to false before the
        // same result object is reported.
        this.shareResult.mShareSuccess = false;
        this.shareJs.doJS(sharereturnList, this.shareResult.toString());
    }
    
    @Override
    public final void onShareReturn() {
        this.shareResult.mShareSuccess = true;
        this.shareJs.doJS(sharereturnList, this.shareResult.toString());
    }
}
