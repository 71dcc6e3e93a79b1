/*
 * Binds one floor to a cell: setData resets the portrait and tag, then fills the author, badges,
 * favour state, text, images and reply list from the FloorInfo. Click listeners built with this
 * holder and the floor are attached to the avatar, name, delete, reply, favour, text and show-more
 * views. Nested reply text is shortened in place by processRelayInfos before CommunityContentUtils
 * renders it, so the FloorInfo passed in is changed.
 */
package me.garsavio.media.community.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources;
import me.garsavio.media.community.utils.CommunityContentUtils;
import me.garsavio.media.model.data.FloorInfo;
import me.garsavio.media.model.data.ReplyInfo;
import me.garsavio.model.account.UserAccount;

public class CommunityPostFloorHolder extends G7ViewHolder<FloorInfo> {

	/**
	 * Replies longer than this many characters are cut to the first 100 plus "...", so a
	 * 150-character reply becomes 103 characters.
	 */
	public static final int MAX_REPLAY_TO_FLOOR = 100;

	@ViewBinding(idStr = "cell_floor_imageview_portrait")
	protected RoundedImageView mPortraitView;
	@ViewBinding(idStr = "cell_floor_imageview_user_tag")
	protected ImageView mUserTagIv;
	@ViewBinding(idStr = "cell_floor_textview_host_name")
	protected TextView mHostNameTv;
	@ViewBinding(idStr = "cell_floor_imageview_delete_icon")
	protected ImageView mDeleteIcon;
	@ViewBinding(idStr = "cell_floor_imageview_reply_icon")
	protected ImageView mReplyIcon;
	@ViewBinding(idStr = "cell_floor_textview_floor_num")
	protected TextView mFloorNumView;
	@ViewBinding(idStr = "cell_floor_textview_time")
	protected TextView mTimeView;
	@ViewBinding(idStr = "cell_floor_iv_favor_icon")
	protected ImageView mFavorIcon;
	@ViewBinding(idStr = "cell_floor_text_content_tv")
	protected TextView mTextContentTv;
	@ViewBinding(idStr = "cell_floor_image_layout")
	protected LinearLayout mImageLayout;
	@ViewBinding(idStr = "cell_floor_view_message_divider")
	protected View mMessageDivider;
	@ViewBinding(idStr = "cell_floor_message_layout")
	protected LinearLayout mMessageLayout;
	@ViewBinding(idStr = "cell_floor_textview_show_more")
	protected TextView mShowMoreView;
	@ViewBinding(idStr = "cell_floor_textview_favor_num")
	protected TextView mFloorFavorNum;
	@ViewBinding(idStr = "cell_floor_textview_owner")
	protected TextView mOwnerBadge;

	@Override
	public int getViewLayout(final FloorInfo object) {
		return AppResources.ResLayout.cell_post_floor;
	}

	@Override
	protected void setData(Context context, final FloorInfo floorInfo) {
		// These defaults are set before the null check, so a null floor still leaves the default
		// portrait and a hidden tag.
		mPortraitView.setImageResource(AppResources.ResDrawable.community_default_portrait_new);
		mUserTagIv.setVisibility(View.INVISIBLE);

		if (floorInfo == null)
			return;

		// mFloorHostUser is read without a null check, so it must be set; a userType other than
		// the three listed keeps the tag hidden from the reset above.
		if ("doctor".equals(floorInfo.mFloorHostUser.userType)) {
			mUserTagIv.setVisibility(View.VISIBLE);
			mUserTagIv.setImageResource(AppResources.ResDrawable.community_doctor_icon);
		} else if ("amateur".equals(floorInfo.mFloorHostUser.userType)) {
			mUserTagIv.setVisibility(View.VISIBLE);
			mUserTagIv.setImageResource(AppResources.ResDrawable.community_master_icon);
		} else if ("common".equals(floorInfo.mFloorHostUser.userType)) {
			mUserTagIv.setVisibility(View.INVISIBLE);
		}

		if (!TextUtils.isEmpty(floorInfo.mFloorHostUser.avatar)) {
			mPortraitView.setImageURL(floorInfo.mFloorHostUser.avatar, context);
		}

		mPortraitView.setOnClickListener(new FloorAvatarClickListener(this, floorInfo, context));

		mHostNameTv.setText(floorInfo.mFloorHostUser.nickName);
		mHostNameTv.setOnClickListener(new FloorBodyClickListener(this, floorInfo));

		int userId = UserAccount.getUser(context.getApplicationContext()).getUserId();

		// Only the author of the floor may delete it
		int userVisibility = View.INVISIBLE;
		if (userId == floorInfo.mFloorHostUser.id) {
			userVisibility = View.VISIBLE;
		}
		mDeleteIcon.setVisibility(userVisibility);
		mDeleteIcon.setOnClickListener(new FloorFooterClickListener(this, floorInfo));

		int ownerBadgeVisibility = View.GONE;
		// The badge needs both isHost and a hostId other than the viewer's; e.g. hostId 42 shows
		// it to user 7 but not to user 42. GONE removes it from the layout.
		if (floorInfo.isHost && floorInfo.hostId != userId) {
			ownerBadgeVisibility = View.VISIBLE;
		}
		mOwnerBadge.setVisibility(ownerBadgeVisibility);

		mReplyIcon.setOnClickListener(new FloorHeaderClickListener(this, floorInfo));

		if (floorInfo.isFavor) {
			mFavorIcon.setImageResource(AppResources.ResDrawable.floor_favor_icon_red);
			mFloorFavorNum.setTextColor(context.getResources().getColor(AppResources.ResColor.text_color_red));
		} else {
			mFavorIcon.setImageResource(AppResources.ResDrawable.floor_favor_gray);
			mFloorFavorNum.setTextColor(context.getResources().getColor(AppResources.ResColor.A5));
		}
		mFavorIcon.setOnClickListener(new FloorFavorClickListener(this, floorInfo));
		// Appending "" turns the count into a String; passing the int straight to setText would be
		// read as a string resource id.
		mFloorFavorNum.setText(floorInfo.favorNum + "");
		// e.g. floorNum 3 is shown as "3楼".
		mFloorNumView.setText(floorInfo.floorNum + "楼");
		mTimeView.setText(floorInfo.timeStr);

		mTextContentTv.setText("");
		mTextContentTv.setOnClickListener(new FloorCommentClickListener(this, floorInfo));

		if (!TextUtils.isEmpty(floorInfo.content)) {
			mTextContentTv.setText(floorInfo.content);
			CommunityContentUtils.addTextCopy(mTextContentTv, context, null);
		} else {
			mTextContentTv.setText("");
		}

		// Old image views are removed first so a rebind never adds to the previous floor's images.
		mImageLayout.removeAllViews();
		if (floorInfo.imageList == null || floorInfo.imageList.size() == 0) {
			mImageLayout.setVisibility(View.GONE);
		} else {
			CommunityContentUtils.inflateImageContentLayout(context, mImageLayout, floorInfo.imageList,
					mChildViewOnClickListener);
		}

		if (floorInfo.replyList == null || floorInfo.replyList.size() == 0) {
			mMessageDivider.setVisibility(View.GONE);
			mMessageLayout.setVisibility(View.GONE);
			mShowMoreView.setVisibility(View.GONE);
		} else {
			// Truncation happens before addReplyMessage so the shortened text is what gets
			// rendered.
			processRelayInfos(floorInfo.replyList);
			mMessageDivider.setVisibility(View.VISIBLE);
			mMessageLayout.setVisibility(View.VISIBLE);
			CommunityContentUtils.addReplyMessage(context, mMessageLayout, floorInfo.replyList,
					mChildViewOnClickListener, true, floorInfo.id);
			// The show-more link and its listener appear only when isMore is set.
			if (!floorInfo.isMore) {
				mShowMoreView.setVisibility(View.GONE);
			} else {
				mShowMoreView.setVisibility(View.VISIBLE);
				mShowMoreView.setOnClickListener(new FloorShareClickListener(this, floorInfo));
			}
		}
	}

	/**
	 * Each content must be non-null. Running it twice gives the same text, since the 103-character
	 * result is cut back to the same first 100 characters plus "...".
	 */
	private void processRelayInfos(ArrayList<ReplyInfo> replyList) {
		if (replyList != null) {
			for (ReplyInfo replyInfo : replyList) {
				if (replyInfo.content.length() > MAX_REPLAY_TO_FLOOR) {
					replyInfo.content = replyInfo.content.substring(0, MAX_REPLAY_TO_FLOOR) + "...";
				}
			}
		}
	}
}
