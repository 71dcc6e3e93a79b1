/*
 * Binds one list card for a LiveItem into the fixed live_item layout, branching on the item's
 * type. A live lecture shows its cover, title, section tag, current count, a status badge and a
 * type icon. A post shows hot-post fields with a fixed tag. A news item shows its channel and view
 * times and hides the badge. Any other type, or a live item without lectureInfo, leaves every view
 * as last bound apart from the hidden type icon.
 */
package me.garsavio.live.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveResources;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveItem;

public class LiveItemViewHolder extends G7ViewHolder<LiveItem> {
    @ViewBinding(idStr = "live_item_iv_image")
    public WebImageView mImageView;
    @ViewBinding(idStr = "live_item_tv_title")
    public TextView mTitleView;
    @ViewBinding(idStr = "live_item_tv_content")
    public TextView mContentView;
    @ViewBinding(idStr = "live_item_tv_view_num")
    public TextView mViewNumView;
    @ViewBinding(idStr = "live_item_tv_status")
    public TextView mStatusView;

    @ViewBinding(idStr = "live_item_iv_type")
    public ImageView mIVType;

    @Override
    public int getViewLayout(LiveItem item) {
        int layoutId = LiveResources.LayoutRes2.live_item;
        return layoutId;
    }

    @Override
    public void setData(Context context, LiveItem item) {
        // Hidden first so a holder bound again does not keep an old icon; only the two known
        // liveType values below turn it back on.
        mIVType.setVisibility(View.GONE);

        LiveItem.ItemType type = item.getType();
        if (type == LiveItem.ItemType.live) {
            // Without lectureInfo nothing in the live branch runs, so the text and image keep
            // whatever was last bound.
            if(item.lectureInfo != null) {
                mImageView.setImageURL(item.image, context);
                mTitleView.setText(item.title);
                mContentView.setText(item.sectionTag);
                if (item.lectureInfo != null) {
                    // The concatenation turns the count into text, e.g. 35 shows as "35".
                    mViewNumView.setText(""+item.lectureInfo.currentCnt);
                }
                mStatusView.setVisibility(View.VISIBLE);
                mStatusView.setTextColor(Color.WHITE);
                // A status other than waiting, ongoing or closed keeps the badge visible with its
                // previous text and background.
                LiveConstants.LiveStatus liveStatus = item.lectureInfo.getStatus();
                if (liveStatus == LiveConstants.LiveStatus.waiting) {
                    mStatusView.setText("直播预告");
                    mStatusView.setBackgroundResource(LiveResources.DrawableRes2.live_status_bg_orange);
                } else if (liveStatus == LiveConstants.LiveStatus.ongoing) {
                    mStatusView.setText("正在直播");
                    mStatusView.setBackgroundResource(LiveResources.DrawableRes2.live_status_bg_red);
                } else if (liveStatus == LiveConstants.LiveStatus.closed) {
                    mStatusView.setText("往期回顾");
                    mStatusView.setBackgroundResource(LiveResources.DrawableRes2.live_status_bg_gray);
                }

                // The constant comes first in equals, so a null liveType fails both checks and the
                // icon stays hidden.
                if ("pic_text_live".equals(item.lectureInfo.liveType)) {
                    mIVType.setVisibility(View.VISIBLE);
                    mIVType.setImageResource(LiveResources.DrawableRes2.icon_live_type_graph);
                } else if ("video_live".equals(item.lectureInfo.liveType)) {
                    mIVType.setVisibility(View.VISIBLE);
                    mIVType.setImageResource(LiveResources.DrawableRes2.icon_live_type_video);
                }
            }
        } else if (type == LiveItem.ItemType.post) {
            mImageView.setImageURL(item.hotImage, context);
            mTitleView.setText(item.hotTitle);
            mContentView.setText(item.community);
            mViewNumView.setText(item.viewTimes+"");
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.setText("热贴");
            // Each branch sets its own text colour, since the live branch sets white and a holder
            // bound again would otherwise keep it.
            mStatusView.setTextColor(context.getResources().getColor(LiveResources.ColorRes2.A11));
            mStatusView.setBackgroundResource(LiveResources.DrawableRes2.main_page_hot_news_tag_bkg);
        } else if (type == LiveItem.ItemType.news) {
            mImageView.setImageURL(item.image, context);
            mTitleView.setText(item.title);
            mContentView.setText(item.channel);
            mViewNumView.setText(item.viewTimes+"");
            mStatusView.setVisibility(View.GONE);
        }
    }
}
