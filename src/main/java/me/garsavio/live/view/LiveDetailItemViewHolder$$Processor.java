/*
 * Binds the child views of a live detail list item to a LiveDetailItemViewHolder, looking each one
 * up by resource name through getView and casting it to the field's widget type.
 */
package me.garsavio.live.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class LiveDetailItemViewHolder$$Processor<T extends LiveDetailItemViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mImageView = (WebImageView) getView(view, "live_item_bg", t.mImageView);
        t.mStatusView = (TextView) getView(view, "live_item_tv_status", t.mStatusView);
        t.mViewNumView = (TextView) getView(view, "live_item_tv_view_num", t.mViewNumView);
        t.mLivePlayIcon = (ImageView) getView(view, "live_play_icon", t.mLivePlayIcon);
        t.mLiveStartTip = (TextView) getView(view, "live_start_tip", t.mLiveStartTip);
        // This view is cast to LinearLayout, so the layout must declare it as a LinearLayout or a
        // subclass of it.
        t.mSegmentContainer = (LinearLayout) getView(view, "video_segment_container", t.mSegmentContainer);
        t.mSwitch = (TextView) getView(view, "live_tip_switch", t.mSwitch);
    }
}
