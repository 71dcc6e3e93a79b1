/*
 * Shows the first MediaContent of a MediaItem as a post row in the news cell layout. It uses the
 * hot image, the hot title, the time string and capped favor and comment counts. It adds a
 * PostClickListener built from both the item and the chosen content. The tag label is made visible
 * and the channel label is left as it was. A null or empty content list leaves the row unchanged.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources;
import me.garsavio.media.model.data.MediaContent;
import me.garsavio.media.model.data.MediaItem;

public class PostViewHolder extends G7ViewHolder<MediaItem> {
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

    @Override
    public int getViewLayout(MediaItem data) {
        return AppResources.ResLayout.cell_media_item_news;
    }

    @Override
    protected void setData(Context context, MediaItem data) {
        ArrayList<MediaContent> contentList = data.contentList;
        if (contentList != null && !contentList.isEmpty()) {
            final MediaContent item = contentList.get(0);
            if (!TextUtils.isEmpty(item.hotImage)) {
                mImageView.setDefaultResourceId(AppResources.ResColor.default_image_bkg);
                mImageView.setImageURL(item.hotImage, context);
            } else {
                // On this path only the default resource id is set; no image is loaded or set
                // directly.
                mImageView.setDefaultResourceId(AppResources.ResColor.default_image_bkg);
            }
            mTitle.setText(item.hotTitle);
            mTag.setVisibility(View.VISIBLE);
            mDate.setText(item.timeStr);
            // The concatenation belongs only to the else branch. Counts above 9999 show "9999" and
            // others their decimal value, so 12000 gives "9999" and 42 gives "42".
            mFavor.setText(context.getString(AppResources.ResString.media_favor_num, item.favorNum > 9999 ? "9999" : ""
                    + item.favorNum));
            mReply.setText(context.getString(AppResources.ResString.media_reply_num, item.commentNum > 9999 ? "9999" : ""
                    + item.commentNum));
            mLayout.setOnClickListener(new PostClickListener(this, context, data, item));
        }
    }
}
