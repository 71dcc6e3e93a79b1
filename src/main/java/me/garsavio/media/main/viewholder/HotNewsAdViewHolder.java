/*
 * Renders local news ads like NewsAdViewHolder does, and also shows the channel name.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;

import me.garsavio.media.model.data.NewsAdItem;

public class HotNewsAdViewHolder extends NewsAdViewHolder {

    public HotNewsAdViewHolder(OnNoAdListener onNoAdListener) {
        super(onNoAdListener);
    }

    @Override
    protected void renderLocalAd(Context context, NewsAdItem newsAdItem) {
        super.renderLocalAd(context, newsAdItem);
        // This runs after the base render, so the channel label is shown for every local ad
        // rendered by this holder.
        this.mChannel.setVisibility(View.VISIBLE);
        this.mChannel.setText(newsAdItem.channelName);
    }
}
