/*
 * Binds a live item card: background image, visitor count and a status tag whose colour and text
 * follow the lecture status. Waiting items show the start tip and a reminder switch, ongoing items
 * show the play icon, and closed items also list one inflated row per video segment. Items with no
 * lectureInfo bind nothing. A status outside the three branches only gets the shared fields, so
 * its tag text, icon and switch keep the reused view's old state. setWidth changes just the layout
 * width and is used to show or collapse the start tip.
 */
package me.garsavio.live.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveNavigator;
import me.garsavio.live.R;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveItem;

public class LiveDetailItemViewHolder extends G7ViewHolder<LiveItem> {
    @ViewBinding(idStr = "live_item_bg")
    public WebImageView mImageView;
    @ViewBinding(idStr = "live_play_icon")
    public ImageView mLivePlayIcon;
    @ViewBinding(idStr = "live_start_tip")
    public TextView mLiveStartTip;
    @ViewBinding(idStr = "video_segment_container")
    public LinearLayout mSegmentContainer;
    @ViewBinding(idStr = "live_item_tv_status")
    public TextView mStatusView;
    @ViewBinding(idStr = "live_tip_switch")
    public TextView mSwitch;
    @ViewBinding(idStr = "live_item_tv_view_num")
    public TextView mViewNumView;

    @Override
    public int getViewLayout(LiveItem liveItem) {
        return R.layout.live_detail_item;
    }

    @Override
    public void setData(Context context, LiveItem liveItem) {
        // With no lectureInfo nothing is bound, and the reused views keep their previous contents.
        if (liveItem.lectureInfo != null) {
            this.mImageView.setDefaultResourceId(R.drawable.live_list_default_bg);
            this.mImageView.setImageURL(liveItem.bigImage, context);
            this.mViewNumView.setText(context.getString(R.string.live_visitor, new Object[]{Integer.valueOf(liveItem.lectureInfo.currentCnt)}));
            this.mStatusView.setVisibility(View.VISIBLE);
            // -1 is opaque white in ARGB (0xFFFFFFFF).
            this.mStatusView.setTextColor(-1);
            // Cleared on every bind so segment rows don't pile up when the view is reused; only
            // the closed branch adds them back.
            this.mSegmentContainer.removeAllViews();
            LiveConstants.LiveStatus status = liveItem.lectureInfo.getStatus();
            if (status == LiveConstants.LiveStatus.waiting) {
                this.mStatusView.setText("预告");
                this.mStatusView.setBackgroundResource(R.drawable.tag_bkg_yellow);
                this.mLivePlayIcon.setVisibility(View.GONE);
                this.mSwitch.setVisibility(View.VISIBLE);
                // -2 is WRAP_CONTENT, so the tip sizes to its text; the other branches pass 0 to
                // collapse it.
                setWidth(this.mLiveStartTip, -2);
                this.mLiveStartTip.setText(liveItem.lectureInfo.statusDesc);
                // Once the reminder is open, the dark button is shown and the click listener is
                // removed, so it can't be pressed again; otherwise a green button gets a listener
                // bound to this item.
                if (LiveNavigator.isOpenTip(liveItem.lectureInfo.id, liveItem.id)) {
                    this.mSwitch.setBackgroundResource(R.drawable.button_bkg_black_for_live);
                    this.mSwitch.setText(R.string.live_banner_tip_button_opened);
                    this.mSwitch.setOnClickListener(null);
                } else {
                    this.mSwitch.setBackgroundResource(R.drawable.button_bkg_green_40);
                    this.mSwitch.setText(R.string.live_banner_tip_button_open);
                    this.mSwitch.setOnClickListener(new DetailItemClickListener(this, liveItem));
                }
            } else if (status == LiveConstants.LiveStatus.ongoing) {
                this.mStatusView.setText("直播中");
                this.mStatusView.setBackgroundResource(R.drawable.tag_bkg_red);
                this.mLivePlayIcon.setVisibility(View.VISIBLE);
                setWidth(this.mLiveStartTip, 0);
                this.mSwitch.setVisibility(View.GONE);
            } else if (status == LiveConstants.LiveStatus.closed) {
                this.mStatusView.setText("回顾");
                this.mStatusView.setBackgroundResource(R.drawable.tag_bkg_gray);
                this.mLivePlayIcon.setVisibility(View.VISIBLE);
                setWidth(this.mLiveStartTip, 0);
                this.mSwitch.setVisibility(View.GONE);
                List list = liveItem.lectureInfo.videoSegmentList;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        LiveItem.LectureInfo.VideoSegment videoSegment = (LiveItem.LectureInfo.VideoSegment) list.get(i);
                        // Inflated with no parent, so its layout params come from the addView call
                        // below.
                        View segmentView = LayoutInflater.from(context).inflate(R.layout.live_segment_item, null);
                        WebImageView imageView = (WebImageView) segmentView.findViewById(R.id.media_item_imageview);
                        TextView titleView = (TextView) segmentView.findViewById(R.id.media_item_textview_title);
                        TextView durationView = (TextView) segmentView.findViewById(R.id.video_duration);
                        imageView.setImageURL(videoSegment.image, context);
                        titleView.setText(videoSegment.title);
                        durationView.setText(videoSegment.duration);
                        // Each row's listener carries its own segment together with the item and
                        // context.
                        segmentView.setOnClickListener(new VideoSegmentClickListener(this, context, liveItem, videoSegment));
                        this.mSegmentContainer.addView(segmentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }
    }

    public static void setWidth(View view, int i) {
        // Writes into the view's existing params, so the view must already have layout params from
        // its parent layout.
        view.getLayoutParams().width = i;
    }
}
