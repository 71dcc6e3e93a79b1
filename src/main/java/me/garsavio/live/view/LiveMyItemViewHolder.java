/*
 * Binds a LiveItem of the live type into the live_my_item card: cover, title, count, status badge,
 * a status-based subtitle and a lesson counter. setData pads the title with blankStr when the item
 * has more than one lecture and builds the subtitle with formatTag. Items of other types, or
 * without lectureInfo, are not bound at all.
 */
package me.garsavio.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveResources;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveItem;

public class LiveMyItemViewHolder extends G7ViewHolder<LiveItem> {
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
    @ViewBinding(idStr = "lesson_count")
    public TextView mLessonCount;

    @Override
    public int getViewLayout(LiveItem item) {
        int layoutId = LiveResources.LayoutRes2.live_my_item;
        return layoutId;
    }

    @Override
    public void setData(Context context, LiveItem item) {
        LiveItem.ItemType type = item.getType();
        if (type == LiveItem.ItemType.live) {
            if(item.lectureInfo != null) {
                mImageView.setImageURL(item.image, context);
                // More than one lecture gives 10 leading spaces, so "Intro" with lectureCount 3
                // becomes ten spaces then "Intro"; a count of 0 or 1 leaves the title unpadded.
                int before = 0;
                if (item.lectureCount > 1 ) {
                    before = 10;
                }

                mTitleView.setText(blankStr(item.title, before));
                mContentView.setText(formatTag(context, item));
                mViewNumView.setText("" + item.lectureInfo.currentCnt);
                mStatusView.setVisibility(View.VISIBLE);
                mStatusView.setTextColor(Color.WHITE);
                LiveConstants.LiveStatus liveStatus = item.lectureInfo.getStatus();
                // An unknown status keeps the badge visible with its earlier text and background.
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

                // The counter shows only when there is more than one lecture, with lectureCount
                // formatted into a string resource; otherwise it is removed from layout with GONE.
                if (item.lectureCount > 1) {
                    mLessonCount.setVisibility(View.VISIBLE);
                    mLessonCount.setText(context.getString(LiveResources.StringRes2.live_lesson_count, item.lectureCount));
                } else {
                    mLessonCount.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns an empty string for null or empty input, so the padding never appears alone;
     * otherwise prefixes `before` spaces, none when `before` is 0 or less.
     */
    private String blankStr(String s, int before) {
        String str = "";
        if (TextUtils.isEmpty(s)) {
            return str;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < before; ++i) sb.append(" ");
        sb.append(s);
        return sb.toString();
    }

    /**
     * Starts from the status text: startTimeDesc while waiting, a resource string when ongoing or
     * closed, and empty otherwise. It then appends a space and the rating prompt when canRate is
     * set. For example, closed with canRate gives the closed text, a space, then the prompt, while
     * an unknown status with canRate gives a leading space.
     */
    private String formatTag(Context context, LiveItem item) {
        String tag = "";

        LiveConstants.LiveStatus status = item.lectureInfo.getStatus();
        if (status == LiveConstants.LiveStatus.waiting) {
            tag = item.lectureInfo.startTimeDesc;
        } else if (status == LiveConstants.LiveStatus.ongoing) {
            tag = context.getString(LiveResources.StringRes2.live_status_ongoing);
        } else if (status == LiveConstants.LiveStatus.closed) {
            tag = context.getString(LiveResources.StringRes2.live_status_close);
        }

        if (item.canRate) {
            tag += " ";
            tag += context.getString(LiveResources.StringRes2.live_need_comment);
        }
        return tag;
    }
}
