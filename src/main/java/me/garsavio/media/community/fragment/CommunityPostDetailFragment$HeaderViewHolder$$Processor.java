/*
 * Binds the views of the post detail header into a CommunityPostDetailFragment.HeaderViewHolder.
 * bindViewsInternal fills every public field of the holder through getView. Each lookup uses the
 * same resource-name string as that field's @ViewBinding idStr. The field's current value is
 * passed in as the third argument. The fragment's getHeaderView reaches this class through
 * ProcessorRegistry, binds a fresh holder against the inflated header, and then stores the holder
 * as the header's tag. All later code reads views only from that holder.
 */
package me.garsavio.media.community.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class CommunityPostDetailFragment$HeaderViewHolder$$Processor<T extends CommunityPostDetailFragment.HeaderViewHolder> extends GeneralProcessor<T> {
    /**
     * Each typed field is cast from the lookup result. If the layout holds a view of another class
     * under one of these names, the cast throws ClassCastException while the header is being
     * built.
     */
    @Override
    protected void bindViewsInternal(T holder, View view) {
        // Each string here must match the field's idStr in HeaderViewHolder and a view name in the
        // header layout. When one of them is renamed, the other two must change with it.
        holder.communityContainer = (LinearLayout) getView(view, "post_community_container", holder.communityContainer);
        holder.portrait = (WebImageView) getView(view, "cell_post_imageview_portrait", holder.portrait);
        holder.userTag = (ImageView) getView(view, "cell_post_imageview_user_tag", holder.userTag);
        holder.hostName = (TextView) getView(view, "cell_post_textview_host_name", holder.hostName);
        holder.time = (TextView) getView(view, "cell_post_textview_time", holder.time);
        holder.postTitle = (TextView) getView(view, "cell_post_title_tv", holder.postTitle);
        holder.textContent = (TextView) getView(view, "cell_post_text_content_tv", holder.textContent);
        holder.postImageLayout = (LinearLayout) getView(view, "cell_post_image_layout", holder.postImageLayout);
        holder.contentLayout = (LinearLayout) getView(view, "cell_post_detail_layout_floor_content", holder.contentLayout);
        holder.communityIcon = (WebImageView) getView(view, "post_community_icon", holder.communityIcon);
        holder.communityTitle = (TextView) getView(view, "post_community_title_tv", holder.communityTitle);
        holder.postNum = (TextView) getView(view, "post_community_num_tv", holder.postNum);
        holder.communityUser1 = (RoundedImageView) getView(view, "post_community_user_icon_1", holder.communityUser1);
        holder.communityUser2 = (RoundedImageView) getView(view, "post_community_user_icon_2", holder.communityUser2);
        holder.communityUser3 = (RoundedImageView) getView(view, "post_community_user_icon_3", holder.communityUser3);
        holder.postCommunityLayout = (RelativeLayout) getView(view, "post_community_layout", holder.postCommunityLayout);
        holder.postCollectNum = (TextView) getView(view, "post_collect_num_tv", holder.postCollectNum);
        holder.postCollectIcon = (ImageView) getView(view, "post_collect_icon_iv", holder.postCollectIcon);
        holder.postPraiseIcon = (ImageView) getView(view, "post_praise_icon_iv", holder.postPraiseIcon);
        holder.postPraiseNum = (TextView) getView(view, "post_praise_num_tv", holder.postPraiseNum);
        holder.mUserTag = (TextView) getView(view, "feed_textview_user_tag", holder.mUserTag);
        // This field, gotoLiveLayout, gotoAskLayout, thankDocLayout and emptyReply are declared as
        // plain View in the holder, so they are assigned without a cast. The fragment uses them
        // only to toggle visibility or to attach click listeners.
        holder.onlyPostOwnerLayout = getView(view, "post_community_only_post_owner_layout", holder.onlyPostOwnerLayout);
        holder.gotoLiveLayout = getView(view, "goto_live_layout", holder.gotoLiveLayout);
        holder.gotoLiveIcon = (WebImageView) getView(view, "goto_live_iv", holder.gotoLiveIcon);
        holder.gotoLiveText = (TextView) getView(view, "goto_live_tv", holder.gotoLiveText);
        holder.gotoAsk = (ImageView) getView(view, "goto_ask_iv", holder.gotoAsk);
        holder.gotoAskLayout = getView(view, "goto_ask_layout", holder.gotoAskLayout);
        holder.thankDoc = (ImageView) getView(view, "post_thank_doctor_iv", holder.thankDoc);
        holder.thankDocLayout = getView(view, "post_thank_doctor_layout", holder.thankDocLayout);
        holder.allReplyTv = (TextView) getView(view, "all_reply_tv", holder.allReplyTv);
        holder.allReplyIv = (ImageView) getView(view, "all_reply_iv", holder.allReplyIv);
        holder.ownerReplyTv = (TextView) getView(view, "owner_reply_tv", holder.ownerReplyTv);
        holder.ownerReplyIv = (ImageView) getView(view, "owner_reply_iv", holder.ownerReplyIv);
        holder.expertReplyTv = (TextView) getView(view, "expert_reply_tv", holder.expertReplyTv);
        holder.expertReplyIv = (ImageView) getView(view, "expert_reply_iv", holder.expertReplyIv);
        // emptyReply is the hint that renderData shows when a filtered reply list comes back
        // empty.
        holder.emptyReply = getView(view, "empty_reply", holder.emptyReply);
    }
}
