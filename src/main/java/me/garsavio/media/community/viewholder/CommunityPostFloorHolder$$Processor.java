/*
 * Fills each view field of a CommunityPostFloorHolder from an inflated cell by calling the
 * inherited getView with the field's id string and its current value, then casting the result to
 * the field's declared type.
 */
package me.garsavio.media.community.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * The type parameter accepts subclasses of the holder, since every field is set through the T
 * target.
 */
public class CommunityPostFloorHolder$$Processor<T extends CommunityPostFloorHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T target, View view) {
		// Each id string matches the idStr in the field's @ViewBinding annotation in
		// CommunityPostFloorHolder; changing one without the other leaves them out of step.
		target.mPortraitView = (RoundedImageView) getView(view, "cell_floor_imageview_portrait", target.mPortraitView);
		target.mUserTagIv = (ImageView) getView(view, "cell_floor_imageview_user_tag", target.mUserTagIv);
		target.mHostNameTv = (TextView) getView(view, "cell_floor_textview_host_name", target.mHostNameTv);
		target.mDeleteIcon = (ImageView) getView(view, "cell_floor_imageview_delete_icon", target.mDeleteIcon);
		target.mReplyIcon = (ImageView) getView(view, "cell_floor_imageview_reply_icon", target.mReplyIcon);
		target.mFloorNumView = (TextView) getView(view, "cell_floor_textview_floor_num", target.mFloorNumView);
		target.mTimeView = (TextView) getView(view, "cell_floor_textview_time", target.mTimeView);
		target.mFavorIcon = (ImageView) getView(view, "cell_floor_iv_favor_icon", target.mFavorIcon);
		target.mTextContentTv = (TextView) getView(view, "cell_floor_text_content_tv", target.mTextContentTv);
		target
				.mImageLayout = (LinearLayout) getView(view, "cell_floor_image_layout", target.mImageLayout);
		// No cast is needed because the divider field is declared as a plain View.
		target.mMessageDivider = getView(view, "cell_floor_view_message_divider", target.mMessageDivider);
		target.mMessageLayout = (LinearLayout) getView(view, "cell_floor_message_layout", target.mMessageLayout);
		target.mShowMoreView = (TextView) getView(view, "cell_floor_textview_show_more", target.mShowMoreView);
		target.mFloorFavorNum = (TextView) getView(view, "cell_floor_textview_favor_num", target.mFloorFavorNum);
		target.mOwnerBadge = (TextView) getView(view, "cell_floor_textview_owner", target.mOwnerBadge);
	}
}
