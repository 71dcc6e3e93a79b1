/*
 * Routes a tapped link in chat text to a new redirect handler, using the content view's context;
 * the link's display name is ignored.
 */
package me.garsavio.family.unlimit.ui;

import me.garsavio.cyutil.garsavio.UrlSpan;
import me.garsavio.model.data.protocol.CyRedirectHandler;

final class ChatTextUrlClickListener implements UrlSpan.UrlClickListener {
    final ChatTextContentView contentView;

    ChatTextUrlClickListener(ChatTextContentView chatTextContentView) {
        this.contentView = chatTextContentView;
    }

    @Override
    public final void onClickUrl(String url, String name) {
        new CyRedirectHandler().onClick(this.contentView.ctx, url, null);
    }
}
