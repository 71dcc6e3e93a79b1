/*
 * Binds news items like NewsViewHolder does, and also shows the channel name label.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;

import me.garsavio.media.model.data.MediaItem;

public class HotNewsViewHolder extends NewsViewHolder {

    @Override
    protected void setData(Context context, MediaItem mediaItem) {
        super.setData(context, mediaItem);
        this.mChannel.setVisibility(View.VISIBLE);
        // Reads mContent after the base setData call has run.
        this.mChannel.setText(this.mContent.channelName);
    }
}
