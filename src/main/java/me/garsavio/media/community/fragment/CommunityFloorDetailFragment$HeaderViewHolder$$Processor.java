/*
 * Fills each HeaderViewHolder field with the view found under a string id name inside the given
 * header view, using the inherited getView call, which takes the source view, the id name and the
 * field's current value. The post_* names feed the post section that updatePostView fills. The
 * floor_* and cell_floor_* names feed the floor section that updateHeaderView fills. Each result
 * is cast to the field's declared type, so an id name that points to a view of another class makes
 * the cast throw ClassCastException.
 */
package me.garsavio.media.community.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class CommunityFloorDetailFragment$HeaderViewHolder$$Processor<T extends CommunityFloorDetailFragment.HeaderViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View source) {
        // postLayout, floorLayout and mReplyDivider are plain View fields, so their results need
        // no cast.
        target.postLayout = getView(source, "post_layout", target.postLayout);
        target.postPortrait = (WebImageView) getView(source, "post_user_imageview_portrait", target.postPortrait);
        target.postUserTag = (ImageView) getView(source, "post_user_imageview_user_tag", target.postUserTag);
        target.postUserTextTag = (TextView) getView(source, "post_textview_user_tag", target.postUserTextTag);
        target.postHostName = (TextView) getView(source, "post_textview_host_name", target.postHostName);
        target.postTime = (TextView) getView(source, "post_textview_time", target.postTime);
        target.postTitle = (TextView) getView(source, "post_textview_title", target.postTitle);
        target.postContent = (TextView) getView(source, "post_textview_content", target.postContent);
        target.postMore = (TextView) getView(source, "post_textview_more", target.postMore);
        target.floorLayout = getView(source, "cell_floor_layout", target.floorLayout);
        target.portrait = (WebImageView) getView(source, "floor_user_imageview_portrait", target.portrait);
        target.userTag = (ImageView) getView(source, "floor_user_imageview_user_tag", target.userTag);
        target.floorHostName = (TextView) getView(source, "floor_textview_host_name", target.floorHostName);
        target.time = (TextView) getView(source, "floor_textview_time", target.time);
        target.textContentTV = (TextView) getView(source, "floor_text_content_tv", target.textContentTV);
        target.mReplyDivider = getView(source, "floor_view_message_divider", target.mReplyDivider);
        target.imageLayout = (LinearLayout) getView(source, "cell_floor_image_layout", target.imageLayout);
    }
}
