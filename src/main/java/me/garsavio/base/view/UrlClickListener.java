/*
 * Handles a click on a URL span in a QATextView. URLs that CyRedirectHandler accepts go to a fresh
 * handler, with a RedirectFinishedCallback that may report an ad view once the redirect finishes.
 * All other URLs log the clicked keyword and pass the key and its home search URL to NV.o.
 */
package me.garsavio.base.view;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.cyutil.garsavio.UrlSpan;
import me.garsavio.model.app.ApiUrls;
import me.garsavio.model.data.protocol.CyRedirectHandler;
import me.garsavio.model.utils.EventLogger;

final class UrlClickListener implements UrlSpan.UrlClickListener {
    
    final QATextView textView;
    final String sourceId;

    UrlClickListener(QATextView textView, String sourceId) {
        this.textView = textView;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClickUrl(String url, String key) {
        CyRedirectHandler protocolHelper = new CyRedirectHandler();
        if (CyRedirectHandler.isAccordWithCyRedirect(url)) {
            RedirectFinishedCallback callback = new RedirectFinishedCallback(this, protocolHelper, url);
            protocolHelper.onClick(textView.mContext, url, callback);
        } else {
            // This branch uses only the key; the url itself is not passed on.
            EventLogger.getInstance(textView.mContext).addEvent("QAMsgStreamTextLintClick", "keyword", key);
            // The key goes under "z7" and the search URL built from that key under "z5".
            NV.o(textView.mContext,
                    "me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_WEB_VIEW",
                    "z7", key,
                    "z5", ApiUrls.getHomeSearchUrl(key));
        }
    }
    
}
