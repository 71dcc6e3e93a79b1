/*
 * Connects LiveDetailActivity to its layout, views, click handlers and launch extras by looking up
 * resource names at run time instead of compile-time ids. layoutResource turns the layout name
 * into an id. bindViewsInternal attaches click listeners and then fills the activity's view
 * fields. parseExtrasInternal copies four intent extras into fields. Every method reads or writes
 * the target's protected fields directly, which works because this class sits in the activity's
 * package.
 */
package me.garsavio.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.widget.widget.RelativeLayoutEx;

public class LiveDetailActivity$$Processor<T extends LiveDetailActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the app package, so a
        // renamed layout file gives 0 here rather than an exception.
        int layoutId = target.getResources().getIdentifier("activity_live_detail", "layout", context.getPackageName());

        return layoutId;
    }

    /**
     * Listeners are attached before the fields are filled, and each listener gets both this object
     * and the target activity. The three header views and the banner toggle are looked up twice:
     * once for the listener and once for the field.
     */
    @Override
    protected void bindViewsInternal(T target) {
        View actLiveIvBannerShowView = getView(target, "act_live_iv_banner_show", null);
        // The null check lets a layout without this view skip its listener; the three header
        // lookups below follow the same pattern.
        if (actLiveIvBannerShowView != null) {
            actLiveIvBannerShowView.setOnClickListener(new BannerShowClickListener(this, target));
        }
        View actLiveTvIntroView = getView(target, "act_live_tv_intro", null);
        if (actLiveTvIntroView != null) {
            actLiveTvIntroView.setOnClickListener(new TabChangeClickListener(this, target));
        }
        View actLiveTvLiveView = getView(target, "act_live_tv_live", null);
        if (actLiveTvLiveView != null) {
            actLiveTvLiveView.setOnClickListener(new SecondTabChangeClickListener(this, target));
        }
        View actLiveTvGroupChatView = getView(target, "act_live_tv_group_chat", null);
        if (actLiveTvGroupChatView != null) {
            actLiveTvGroupChatView.setOnClickListener(new ThirdTabChangeClickListener(this, target));
        }
        // Each lookup passes the field's current value as the last argument and casts the result
        // to the field's declared type, so a view of a different class makes the cast throw
        // ClassCastException.
        target.mRootLayout = (ViewGroup)getView(target, "live_detail_layout_root", target.mRootLayout);
        target.mTabLayout = (ViewGroup)getView(target, "act_live_layout", target.mTabLayout);
        target.mTVIntro = (TextView)getView(target, "act_live_tv_intro", target.mTVIntro);
        target.mTVLive = (TextView)getView(target, "act_live_tv_live", target.mTVLive);
        target.mTVGroupChat = (TextView)getView(target, "act_live_tv_group_chat", target.mTVGroupChat);
        target.mShowBannerButton = (ImageView)getView(target, "act_live_iv_banner_show", target.mShowBannerButton);
        target.mLayoutFloat = (ViewGroup)getView(target, "act_live_layout_float", target.mLayoutFloat);
        target.mRIVFloatAvatar = (RoundedImageView)getView(target, "act_live_layout_float_avatar", target.mRIVFloatAvatar);
        target.mTVFloatText = (TextView)getView(target, "act_live_layout_float_text", target.mTVFloatText);
        target.mLayoutTop = (RelativeLayout)getView(target, "live_layout_top", target.mLayoutTop);
        target.mLayoutContainer = (RelativeLayout)getView(target, "live_layout_container", target.mLayoutContainer);
        // live_layout_top is looked up a second time, so mLayoutTop and mTopLayout come from the
        // same id, typed as RelativeLayout and as RelativeLayoutEx.
        target.mTopLayout = (RelativeLayoutEx)getView(target, "live_layout_top", target.mTopLayout);
        target.mLiveDetailBanner = (ViewGroup)getView(target, "live_detail_banner_fragment", target.mLiveDetailBanner);
    }   
    
    @Override
    protected void parseExtrasInternal(T target, Bundle bundle) {
        // A null bundle leaves all four fields untouched. A missing key also keeps the field's
        // value, because that value is passed as the default.
        if (bundle != null) {
            target.mRoomID = bundle.getString("ARG_LIVE_ROOM_ID", target.mRoomID);
            target.mLectureID = bundle.getString("ARG_LIVE_LECTURE_ID", target.mLectureID);
            target.mIsVideoLive = bundle.getBoolean("is_video_live", target.mIsVideoLive);
            target.mVedioSegID = bundle.getString("ARG_LIVE_VIDEO_SEG_ID", target.mVedioSegID);
        }
    }
}
