/*
 * Assigns every view field of FeedViewHolder from the source view. Each id string matches the
 * @ViewBinding annotation on the same-named field. Each lookup passes the field's current value to
 * getView and casts the result to the field's declared type, so FeedViewHolder can use the fields
 * once binding has run.
 */
package me.garsavio.media.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class FeedViewHolder$$Processor<T extends FeedViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T data, View source) {
        data.mAvatar = (WebImageView) getView(source, "feed_imageview_avatar", data.mAvatar);
        data.mUserTagIcon = (ImageView) getView(source, "feed_imageview_tag", data.mUserTagIcon);
        data.mName = (TextView) getView(source, "feed_textview_name", data.mName);
        data.mUserTag = (TextView) getView(source, "feed_textview_user_tag", data.mUserTag);
        data.mPostTag = (TextView) getView(source, "feed_textview_post_tag", data.mPostTag);
        data.mTime = (TextView) getView(source, "feed_textview_time", data.mTime);
        data.mTitle = (TextView) getView(source, "feed_textview_title", data.mTitle);
        data.mContent = (TextView) getView(source, "feed_textview_content", data.mContent);
        data.mImageLayout = (LinearLayout) getView(source, "feed_layout_images", data.mImageLayout);
        data.mSingleImage = (WebImageView) getView(source, "feed_imageview_single", data.mSingleImage);
        data.mCommentNum = (TextView) getView(source, "feed_textview_comment_num", data.mCommentNum);
        data.mFavorNum = (TextView) getView(source, "feed_textview_favor_num", data.mFavorNum);
        // mContainer, mAskHelpTag and mExpert are declared as plain View, so their lookups need no
        // cast.
        data.mContainer = getView(source, "feed_layout_container", data.mContainer);
        data.mAskHelpTag = getView(source, "feed_textview_post_tag_ask_help", data.mAskHelpTag);
        data.mExpert = getView(source, "feed_textview_post_tag_expert", data.mExpert);
    }
}
