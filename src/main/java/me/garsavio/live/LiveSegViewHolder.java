/*
 * Displays one LiveVideoVodUrl as a video segment row: it always uses the same layout, and setData
 * fills the image from its URL plus the duration text and title.
 */
package me.garsavio.live;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.model.LiveVideoVodUrl;

public class LiveSegViewHolder extends G7ViewHolder<LiveVideoVodUrl> {

    @ViewBinding(idStr = "live_intro_iv_video_seg_image")
    protected WebImageView mImageView;

    @ViewBinding(idStr = "live_intro_iv_video_seg_duration")
    protected TextView mDurationView;

    @ViewBinding(idStr = "live_intro_iv_video_seg_title")
    protected TextView mTitleView;

    @Override
    public int getViewLayout(LiveVideoVodUrl data) {
        return R.layout.item_live_intro_video_segment;
    }

    @Override
    protected void setData(Context context, LiveVideoVodUrl data) {

        // The duration is shown as the string already held in mDurationStr, with no formatting
        // here.
        mImageView.setImageURL(data.mImage, context);
        mDurationView.setText( data.mDurationStr );
        mTitleView.setText(data.mTitle);
    }
}
