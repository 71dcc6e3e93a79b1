/*
 * Runs after CyRedirectHandler has finished the redirect for a clicked URL. It asks the same
 * handler for that URL's JumpInfo. Only when the info has a param with a positive adId does it
 * send an AdShowRequest, built from the click listener's sourceId and that adId, through the
 * shared request queue.
 */
package me.garsavio.base.view;

import me.garsavio.base.model.AdShowRequest;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.data.protocol.CyRedirectHandler;
import me.garsavio.model.data.protocol.JumpInfo;

final class RedirectFinishedCallback implements CyRedirectHandler.OnRedirectFinishedListener {
    
    final UrlClickListener urlClickListener;
    final CyRedirectHandler protocolHelper;
    final String url;

    RedirectFinishedCallback(UrlClickListener urlClickListener,
            CyRedirectHandler protocolHelper, String url) {
        this.urlClickListener = urlClickListener;
        this.protocolHelper = protocolHelper;
        this.url = url;
    }

    @Override
    public final void onCyRedirectFinished() {
        JumpInfo info = protocolHelper.getJumpInfo(url);
        // A null info, a null param, or an adId of 0 or less sends nothing.
        if (info != null && info.param != null
                && info.param.adId > 0) {
            AdShowRequest request = new AdShowRequest(
                    urlClickListener.sourceId, info.param.adId);
            NetworkRequestQueue.getInstance(urlClickListener.textView.mContext).sendRequest(request);
        }
    }
    
}
