/*
 * Binds LiveSpeakerListHolder's four views by resource name, each assigned to the holder field
 * with the same idStr.
 */
package me.garsavio.live.model;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class LiveSpeakerListHolder$$Processor<T extends LiveSpeakerListHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        // Each name matches an idStr in the holder's @ViewBinding annotations.
        holder.mHeadImage = (RoundedImageView) this.getView(view, "live_introduction_item_image", holder.mHeadImage);
        holder.mName = (TextView) this.getView(view, "live_introduction_item_name", holder.mName);
        holder.mTitle = (TextView) this.getView(view, "live_introduction_item_title", holder.mTitle);
        holder.mIntrodution = (TextView) this.getView(view, "live_introduction_item_introduction", holder.mIntrodution);
    }
}
