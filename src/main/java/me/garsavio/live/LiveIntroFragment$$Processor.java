/*
 * Wires LiveIntroFragment to its layout by resource name. The layout id is looked up at runtime,
 * click listeners are attached to three views, each bound field is filled from the inflated view,
 * and the three intent arguments are read from the fragment's extras. The fields and argument keys
 * here match the @ViewBinding, @ClickResponder and @IntentArgs annotations in LiveIntroFragment.
 */
package me.garsavio.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Binds the layout, click handlers, views and arguments of LiveIntroFragment by resource name.
 */
public class LiveIntroFragment$$Processor<T extends LiveIntroFragment> extends V4FragmentProcessor<T> {

    /**
     * Resources.getIdentifier returns 0 when no layout named fragment_live_intro exists in this
     * package.
     */
    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_live_intro", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        // A listener is attached only when the named view is found. The ad and comment views are
        // looked up twice: once here for their listener, and once below to fill their fields.
        View clickView = getView(view, "live_intro_iv_ad", null);
        if (clickView != null) {
            clickView.setOnClickListener(new AdClickListener(this, fragment));
        }
        clickView = getView(view, "live_intro_tv_comment", null);
        if (clickView != null) {
            clickView.setOnClickListener(new CommentClickListener(this, fragment));
        }
        clickView = getView(view, "live_intro_tv_more_detail", null);
        if (clickView != null) {
            clickView.setOnClickListener(new MoreDetailClickListener(this, fragment));
        }
        fragment.mContentView = getView(view, "live_intro_layout_content", fragment.mContentView);
        fragment.mLoadingView = getView(view, "live_intro_layout_loading", fragment.mLoadingView);
        fragment.mErrorView = getView(view, "live_intro_layout_error", fragment.mErrorView);
        // These casts throw ClassCastException if the layout puts a view of a different type under
        // that name.
        fragment.mBannerView = (WebImageView) getView(view, "live_intro_iv_banner", fragment.mBannerView);
        fragment.mTitleView = (TextView) getView(view, "live_intro_tv_title", fragment.mTitleView);
        fragment.mWebView = (WebView) getView(view, "live_intro_webview", fragment.mWebView);
        fragment.mMoreDetailView = getView(view, "live_intro_tv_more_detail", fragment.mMoreDetailView);
        fragment.mSegmentsLayout = (LinearLayout) getView(view, "live_intro_layout_segments", fragment.mSegmentsLayout);
        fragment.mSpeakersLayout = (LinearLayout) getView(view, "live_intro_layout_speakers", fragment.mSpeakersLayout);
        fragment.mPartnersLayout = (LinearLayout) getView(view, "live_intro_layout_partners", fragment.mPartnersLayout);
        fragment.mDoctorsLayout = (LinearLayout) getView(view, "live_intro_layout_doctors", fragment.mDoctorsLayout);
        fragment.mNewsLayout = (LinearLayout) getView(view, "live_intro_layout_news", fragment.mNewsLayout);
        fragment.mNewsMore = getView(view, "live_intro_tv_news_more", fragment.mNewsMore);
        fragment.mPastLivesLayout = (LinearLayout) getView(view, "live_intro_layout_past_lives", fragment.mPastLivesLayout);
        fragment.mPastLivesMore = getView(view, "live_intro_tv_past_lives_more", fragment.mPastLivesMore);
        fragment.mAdView = (WebImageView) getView(view, "live_intro_iv_ad", fragment.mAdView);
        fragment.mCommentView = getView(view, "live_intro_tv_comment", fragment.mCommentView);
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle extras) {
        // If extras is null, all three fields keep their current values. A missing key also falls
        // back to the field's current value, so mIsVideoLive stays false when "is_video_live" is
        // absent.
        if (extras != null) {
            fragment.mRoomId = extras.getString("ARG_LIVE_ROOM_ID", fragment.mRoomId);
            fragment.mLectureId = extras.getString("ARG_LIVE_LECTURE_ID", fragment.mLectureId);
            fragment.mIsVideoLive = extras.getBoolean("is_video_live", fragment.mIsVideoLive);
        }
    }
}
