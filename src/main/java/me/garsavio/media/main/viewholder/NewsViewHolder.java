/*
 * Shows the first MediaContent of a MediaItem as a news row: an image or default background, the
 * title, the date, formatted view and praise counts, and a NewsClickListener on the whole layout.
 * Tag and channel labels are always hidden. An item with a null or empty content list changes
 * nothing, so a recycled row keeps what it showed before.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.emoji.TextFormatUtils;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources;
import me.garsavio.media.model.data.MediaContent;
import me.garsavio.media.model.data.MediaItem;

public class NewsViewHolder extends G7ViewHolder<MediaItem> {

    @ViewBinding(idStr = "media_item_news_layout")
    View mLayout;
    @ViewBinding(idStr = "media_item_news_imageview")
    WebImageView mImageView;
    @ViewBinding(idStr = "media_item_news_textview_title")
    TextView mTitle;
    @ViewBinding(idStr = "media_item_news_textview_tag")
    TextView mTag;
    @ViewBinding(idStr = "media_item_news_textview_channel")
    TextView mChannel;
    @ViewBinding(idStr = "media_item_news_textview_date")
    TextView mDate;
    @ViewBinding(idStr = "media_item_news_textview_favor")
    TextView mFavor;
    @ViewBinding(idStr = "media_item_news_textview_reply")
    TextView mReply;

    /**
     * Holds the content last bound. It is not reset when a later item has no content, so it can
     * still refer to an earlier item.
     */
    protected MediaContent mContent;

    @Override
    public int getViewLayout(MediaItem data) {
        return AppResources.ResLayout.cell_media_item_news;
    }

    @Override
    protected void setData(Context context, MediaItem data) {
        ArrayList<MediaContent> contentList = data.contentList;
        if (contentList != null && !contentList.isEmpty()) {
            mContent = contentList.get(0);
            if (!TextUtils.isEmpty(mContent.image)) {
                mImageView.setDefaultResourceId(AppResources.ResColor.default_image_bkg);
                mImageView.setImageURL(mContent.image, context);
            } else {
                // Without an image URL the default color resource is set directly, replacing any
                // image left on a recycled row.
                mImageView.setImageResource(AppResources.ResColor.default_image_bkg);
            }
            mTitle.setText(mContent.title);
            mTag.setVisibility(View.GONE);
            mChannel.setVisibility(View.GONE);
            mDate.setText(mContent.dateStr);
            // Both counts pass through TextFormatUtils.formatTopicNum before being inserted into
            // the read-count and support-count string resources.
            mFavor.setText(context.getString(AppResources.ResString.media_read_num, TextFormatUtils.formatTopicNum(mContent.viewTimes)));
            mReply.setText(context.getString(AppResources.ResString.media_support_num, TextFormatUtils.formatTopicNum(mContent.praiseNum)));
            mLayout.setOnClickListener(new NewsClickListener(this, data, context));
        }
    }
}
