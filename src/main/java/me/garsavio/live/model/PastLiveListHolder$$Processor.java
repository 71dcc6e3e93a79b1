/*
 * Binds the three TextViews of a PastLiveListHolder, looking each one up by the same id name the
 * holder declares in its ViewBinding annotations.
 */
package me.garsavio.live.model;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class PastLiveListHolder$$Processor <T extends PastLiveListHolder> extends GeneralProcessor<T>{
    @Override
    protected void bindViewsInternal(T holder, View contentView) {
        // These id strings must match the idStr values in PastLiveListHolder. The current field
        // value is passed along with the name.
        holder.mLiveTitle = (TextView) getView(contentView, "live_introduction_past_live_title", holder.mLiveTitle) ;
        holder.mLiveTime = (TextView) getView(contentView, "live_introduction_past_live_time", holder.mLiveTime) ;
        holder.mLiveSpeaker = (TextView) getView(contentView, "live_introduction_past_live_speaker", holder.mLiveSpeaker) ;

    }
}
