/*
 * Binds one community post to a feed cell. setData fills the author block, the tags, the title,
 * the text, the images and the counters from a PostInfo. It resets each conditional view on every
 * bind, so a recycled holder shows no leftovers. Content and container share one post click
 * listener, while the avatar and favor count each get their own. updateFavorStatus redraws the
 * favor icon and count from the state it is given.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources.ResColor;
import me.garsavio.media.AppResources.ResDrawable;
import me.garsavio.media.AppResources.ResLayout;
import me.garsavio.media.community.utils.CommunityContentUtils;
import me.garsavio.media.community.utils.CommunityTextParser;
import me.garsavio.media.model.data.PostInfo;

public class FeedViewHolder extends G7ViewHolder<PostInfo> {
    @ViewBinding(idStr = "feed_imageview_avatar")
    WebImageView mAvatar;
    @ViewBinding(idStr = "feed_textview_post_tag_ask_help")
    View mAskHelpTag;
    @ViewBinding(idStr = "feed_textview_comment_num")
    TextView mCommentNum;
    @ViewBinding(idStr = "feed_layout_container")
    View mContainer;
    @ViewBinding(idStr = "feed_textview_content")
    TextView mContent;
    @ViewBinding(idStr = "feed_textview_post_tag_expert")
    View mExpert;
    @ViewBinding(idStr = "feed_textview_favor_num")
    TextView mFavorNum;
    @ViewBinding(idStr = "feed_layout_images")
    LinearLayout mImageLayout;
    @ViewBinding(idStr = "feed_textview_name")
    TextView mName;
    @ViewBinding(idStr = "feed_textview_post_tag")
    TextView mPostTag;
    @ViewBinding(idStr = "feed_imageview_single")
    WebImageView mSingleImage;
    @ViewBinding(idStr = "feed_textview_time")
    TextView mTime;
    @ViewBinding(idStr = "feed_textview_title")
    TextView mTitle;
    @ViewBinding(idStr = "feed_textview_user_tag")
    TextView mUserTag;
    @ViewBinding(idStr = "feed_imageview_tag")
    ImageView mUserTagIcon;

    @Override
    public int getViewLayout(PostInfo data) {
        return ResLayout.cell_feed;
    }

    @Override
    protected void setData(Context context, PostInfo item) {
        PostInfo postInfo = item;
        // Without creator info nothing is bound, so every view keeps its state from an earlier
        // bind.
        if (postInfo.mPostCreatorInfo != null) {
            if (TextUtils.isEmpty(postInfo.mPostCreatorInfo.avatar)) {
                this.mAvatar.setImageResource(ResDrawable.community_default_portrait_new);
            } else {
                // The default portrait is set before the URL load, so it shows while loading or on
                // failure.
                this.mAvatar.setDefaultResourceId(ResDrawable.community_default_portrait_new);
                this.mAvatar.setImageURL(postInfo.mPostCreatorInfo.avatar, context);
            }
            // Anonymous posters get no avatar listener. A listener set by an earlier bind of this
            // recycled holder is cleared.
            if (!TextUtils.equals(postInfo.mPostCreatorInfo.userType, "anonymous")) {
                this.mAvatar.setOnClickListener(new FeedHeadClickListener(this, context, postInfo));
            } else {
                this.mAvatar.setOnClickListener(null);
            }
            this.mName.setText(postInfo.mPostCreatorInfo.nickName);
            // Both tag views are hidden first. Each branch then re-shows only what applies, so an
            // unknown userType ends with both hidden.
            this.mUserTag.setVisibility(View.GONE);
            this.mUserTagIcon.setVisibility(View.GONE);
            // For example, a doctor with an empty tag shows the blue icon but no tag text. An
            // amateur with tag "X" shows the red icon and a red "X" label.
            if ("doctor".equals(postInfo.mPostCreatorInfo.userType)) {
                this.mUserTagIcon.setVisibility(View.VISIBLE);
                this.mUserTagIcon.setImageResource(ResDrawable.icon_amateur_doc_tag);
                if (!TextUtils.isEmpty(postInfo.mPostCreatorInfo.tag)) {
                    this.mUserTag.setVisibility(View.VISIBLE);
                    this.mUserTag.setBackgroundResource(ResDrawable.bkg_amateur_doc_tag);
                    this.mUserTag.setText(postInfo.mPostCreatorInfo.tag);
                    this.mUserTag.setTextColor(context.getResources().getColor(ResColor.text_blue));
                }
            } else if ("amateur".equals(postInfo.mPostCreatorInfo.userType)) {
                this.mUserTagIcon.setVisibility(View.VISIBLE);
                this.mUserTagIcon.setImageResource(ResDrawable.icon_amateur_tag);
                if (!TextUtils.isEmpty(postInfo.mPostCreatorInfo.tag)) {
                    this.mUserTag.setVisibility(View.VISIBLE);
                    this.mUserTag.setBackgroundResource(ResDrawable.bkg_amateur_tag);
                    this.mUserTag.setText(postInfo.mPostCreatorInfo.tag);
                    this.mUserTag.setTextColor(context.getResources().getColor(ResColor.amateur_tag_red));
                }
            }
            this.mPostTag.setVisibility(postInfo.isDigest ? View.VISIBLE : View.GONE);
            // Expert replies take precedence over askHelp: a post with expertReplyNum 2 and
            // askHelp true shows only the expert tag.
            if (postInfo.expertReplyNum > 0) {
                this.mExpert.setVisibility(View.VISIBLE);
                this.mAskHelpTag.setVisibility(View.GONE);
            } else if (postInfo.askHelp) {
                this.mExpert.setVisibility(View.GONE);
                this.mAskHelpTag.setVisibility(View.VISIBLE);
            } else {
                this.mExpert.setVisibility(View.GONE);
                this.mAskHelpTag.setVisibility(View.GONE);
            }
            this.mTime.setText(postInfo.dateStr);
            FeedPostClickListener postClickListener = new FeedPostClickListener(this, context, postInfo);
            if (!TextUtils.isEmpty(postInfo.title)) {
                this.mTitle.setText(postInfo.title);
                this.mTitle.setVisibility(View.VISIBLE);
            } else {
                this.mTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(postInfo.content)) {
                // The parsed text may contain clickable spans, and LinkMovementMethod lets them
                // receive taps.
                this.mContent.setText(CommunityTextParser.parse(context, postInfo.content));
                this.mContent.setMovementMethod(LinkMovementMethod.getInstance());
                this.mContent.setVisibility(View.VISIBLE);
            } else {
                this.mContent.setVisibility(View.GONE);
            }
            // Content and container share the same listener instance, so tapping either opens the
            // same post.
            this.mContent.setOnClickListener(postClickListener);
            // Exactly one image goes to mSingleImage. Null, empty or multi-image lists go through
            // the layout helper, which is handed the list even when it is null.
            if (postInfo.imageList == null || postInfo.imageList.size() != 1) {
                this.mSingleImage.setVisibility(View.GONE);
                this.mImageLayout.setVisibility(View.VISIBLE);
                // Clearing first drops the images of the post this holder showed before.
                this.mImageLayout.removeAllViews();
                CommunityContentUtils.inflateImageContentLayout(context, this.mImageLayout, postInfo.imageList, null);
            } else {
                this.mSingleImage.setVisibility(View.VISIBLE);
                this.mImageLayout.setVisibility(View.GONE);
                this.mSingleImage.setImageURL(postInfo.imageList.get(0), context);
            }
            updateFavorStatus(context, postInfo.isFavor, postInfo.favorNum);
            this.mFavorNum.setOnClickListener(new FeedFavorClickListener(this, context, postInfo));
            this.mCommentNum.setText(String.valueOf(postInfo.commentNum));
            this.mContainer.setOnClickListener(postClickListener);
        }
    }

    /**
     * Swaps only the left compound drawable, reusing the old drawable's bounds so the icon size
     * stays the same. For example, isFavor true and count 12 give the red icon and "12".
     */
    final void updateFavorStatus(Context context, boolean isFavor, int count) {
        Drawable ld = context.getResources().getDrawable(isFavor ? ResDrawable.floor_favor_icon_red : ResDrawable.floor_favor_gray);
        Drawable old = this.mFavorNum.getCompoundDrawables()[0];
        // If there is no existing left drawable, the icon is left as it is, but the count below is
        // still updated.
        if (!(ld == null || old == null)) {
            ld.setBounds(old.getBounds());
            this.mFavorNum.setCompoundDrawables(ld, null, null, null);
        }
        this.mFavorNum.setText(String.valueOf(count));
    }
}
