/*
 * Handles taps on link spans in admin text messages by posting an OpenWebLinkEvent for the tapped
 * URL, with true and an empty string as its other arguments. The span text is ignored.
 */
package me.garsavio.live.view;

import me.garsavio.cyutil.garsavio.UrlSpan;
import me.garsavio.live.LiveEvents;

final class TextUrlClickListener implements UrlSpan.UrlClickListener {
    TextUrlClickListener(LiveTextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClickUrl(String url, String text) {
        holder.mEventBus.post(new LiveEvents.OpenWebLinkEvent(url, true, ""));
    }

    final LiveTextViewHolder holder;
}
