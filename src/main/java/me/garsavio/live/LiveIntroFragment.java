/*
 * Shows a lecture's introduction, built from two requests sent together. One fills mDetail and the
 * other fills mPartnerInfos. refreshView then redraws each section from mDetail into its
 * LinearLayout, and refreshPartnerInfo draws the partner list. Each section's parent is hidden
 * when its list is null or empty. mDetail outlives the view, so a re-created view renders from
 * memory instead of loading again. onPlayNextSeg updates mPlayingSegId and re-marks the segment
 * rows built by refreshSegments.
 */
package me.garsavio.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.model.LiveIntroductionDetail;
import me.garsavio.live.model.LiveIntroductionRequest;
import me.garsavio.live.model.LivePartnerInfo;
import me.garsavio.live.model.LivePartnerInfoRequest;
import me.garsavio.live.model.LiveSpeakerListHolder;
import me.garsavio.live.model.LiveVideoVodUrl;
import me.garsavio.live.model.PastLiveDetail;
import me.garsavio.live.model.PastLiveListHolder;
import me.garsavio.live.model.ShareInfo2;
import me.skyun.broadcastex.api.BroadBusReceiver;

/**
 * Introduction tab of a lecture detail screen: banner, the introduction page, video segments,
 * speakers, partners, recommended doctors, related news and past lives of the room.
 */
public class LiveIntroFragment extends CYDoctorNetworkFragment {

    /** Related news shown before "more" is tapped. */
    private static final int NEWS_SHOWN_FIRST = 3;
    /** Past lives listed here; the rest are on PastLiveListActivity. */
    private static final int PAST_LIVES_SHOWN = 3;

    /**
     * setStatus makes exactly one of the loading, error and content views visible for each state.
     */
    public enum LoadState {
        STATE_LOADING, STATE_IDLE, STATE_ERROR,
    }

    /**
     * Filled by LiveIntroFragment$$Processor.parseExtrasInternal from the key named here. It is
     * sent with both requests and passed on to the past-live screens.
     */
    @IntentArgs(key = "ARG_LIVE_ROOM_ID")
    protected String mRoomId;
    @IntentArgs(key = "ARG_LIVE_LECTURE_ID")
    protected String mLectureId;
    @IntentArgs(key = "is_video_live")
    protected boolean mIsVideoLive;

    /**
     * Bound by name in LiveIntroFragment$$Processor.bindViewsInternal. These three views are
     * switched by setStatus.
     */
    @ViewBinding(idStr = "live_intro_layout_content")
    protected View mContentView;
    @ViewBinding(idStr = "live_intro_layout_loading")
    protected View mLoadingView;
    @ViewBinding(idStr = "live_intro_layout_error")
    protected View mErrorView;
    @ViewBinding(idStr = "live_intro_iv_banner")
    protected WebImageView mBannerView;
    @ViewBinding(idStr = "live_intro_tv_title")
    protected TextView mTitleView;
    @ViewBinding(idStr = "live_intro_webview")
    protected WebView mWebView;
    @ViewBinding(idStr = "live_intro_tv_more_detail")
    protected View mMoreDetailView;
    @ViewBinding(idStr = "live_intro_layout_segments")
    protected LinearLayout mSegmentsLayout;
    @ViewBinding(idStr = "live_intro_layout_speakers")
    protected LinearLayout mSpeakersLayout;
    @ViewBinding(idStr = "live_intro_layout_partners")
    protected LinearLayout mPartnersLayout;
    @ViewBinding(idStr = "live_intro_layout_doctors")
    protected LinearLayout mDoctorsLayout;
    @ViewBinding(idStr = "live_intro_layout_news")
    protected LinearLayout mNewsLayout;
    @ViewBinding(idStr = "live_intro_tv_news_more")
    protected View mNewsMore;
    @ViewBinding(idStr = "live_intro_layout_past_lives")
    protected LinearLayout mPastLivesLayout;
    @ViewBinding(idStr = "live_intro_tv_past_lives_more")
    protected View mPastLivesMore;
    @ViewBinding(idStr = "live_intro_iv_ad")
    protected WebImageView mAdView;
    @ViewBinding(idStr = "live_intro_tv_comment")
    protected View mCommentView;

    /**
     * Null until a detail is loaded. onViewCreated uses it to decide between rendering and
     * loading, and every refresh helper reads it without a null check, so refreshView guards it
     * first.
     */
    LiveIntroductionDetail mDetail;
    /**
     * Comes from a separate request, so it is drawn by refreshPartnerInfo apart from refreshView.
     */
    ArrayList<LivePartnerInfo> mPartnerInfos;
    /** Segment now playing, as reported by the video fragment; "-1" for none. */
    private String mPlayingSegId = "-1";
    /**
     * Holds one holder per segment row, in the same order as mDetail.mSegmentVideos, so
     * markPlayingSegment can use one index for both lists.
     */
    private final ArrayList<LiveSegViewHolder> mSegHolders = new ArrayList<LiveSegViewHolder>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView.setWebViewClient(new IntroWebViewClient(this));
        mErrorView.setOnClickListener(new ErrorRetryClickListener(this));
        mNewsMore.setOnClickListener(new NewsMoreClickListener(this));
        mPastLivesMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NV.o(getActivity(), PastLiveListActivity.class, "ARG_LIVE_ROOM_ID", mRoomId);
            }
        });
        // A view re-created while the fragment keeps mDetail shows the cached data at once and
        // sends no request.
        if (mDetail != null) {
            setStatus(LoadState.STATE_IDLE);
            refreshView();
            refreshPartnerInfo();
        } else {
            loadData();
        }
    }

    /**
     * Loads the introduction and, beside it, the partner list.
     */
    void loadData() {
        setStatus(LoadState.STATE_LOADING);
        // The two requests are independent, so partner info may arrive before or after the detail.
        // Each is drawn by its own refresh method.
        getScheduler().sendOperation(new LiveIntroductionRequest(mRoomId, mLectureId, new LoadDetailCallback(this)));
        getScheduler().sendOperation(new LivePartnerInfoRequest(mRoomId, mLectureId,
                new LoadRelatedCallback(this, getAppContext())));
    }

    /**
     * Returns early when the view is gone, so a late callback touches no views. For example,
     * STATE_ERROR hides the loading and content views and shows the error view.
     */
    void setStatus(LoadState state) {
        if (getView() == null) {
            return;
        }
        mLoadingView.setVisibility(state == LoadState.STATE_LOADING ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(state == LoadState.STATE_ERROR ? View.VISIBLE : View.GONE);
        mContentView.setVisibility(state == LoadState.STATE_IDLE ? View.VISIBLE : View.GONE);
    }

    void refreshView() {
        // Both guards keep this from running on destroyed views or before any detail has arrived.
        if (getView() == null || mDetail == null) {
            return;
        }
        showImage(mBannerView, mDetail.mBanner);
        mTitleView.setText(mDetail.mTitle);
        // An empty or null introduction hides the web view and also its "more" button, since there
        // is nothing to unfold.
        if (TextUtils.isEmpty(mDetail.mIntroduce)) {
            mWebView.setVisibility(View.GONE);
            mMoreDetailView.setVisibility(View.GONE);
        } else {
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadDataWithBaseURL(null, mDetail.mIntroduce, "text/html", "utf-8", null);
            mMoreDetailView.setVisibility(View.VISIBLE);
        }
        // Each helper below clears its layout before adding rows, so calling refreshView again
        // does not duplicate rows.
        refreshSegments();
        refreshSpeakers();
        refreshDoctors();
        refreshNews();
        refreshPastLives();
        ShareInfo2 ad = mDetail.mAdInfo;
        // A missing ad or an empty image URL hides the ad view through showImage.
        showImage(mAdView, ad == null ? null : ad.imageUrl);
        mCommentView.setVisibility(TextUtils.isEmpty(mDetail.mCommentUrl) ? View.GONE : View.VISIBLE);
    }

    /**
     * A null or empty URL hides the image view; otherwise the view is shown and loads the URL.
     */
    private void showImage(WebImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setImageURL(url, getActivity());
        }
    }

    private void refreshSegments() {
        mSegmentsLayout.removeAllViews();
        // The layout and the holder list are cleared together so they stay index-aligned.
        mSegHolders.clear();
        ArrayList<LiveVideoVodUrl> segments = mDetail.mSegmentVideos;
        // The section is hidden for both null and empty lists. For an empty list the loop below
        // adds nothing.
        showSection(mSegmentsLayout, segments != null && !segments.isEmpty());
        if (segments == null) {
            return;
        }
        for (LiveVideoVodUrl segment : segments) {
            LiveSegViewHolder holder = new LiveSegViewHolder();
            View row = holder.inflateView(getActivity(), segment, mSegmentsLayout);
            holder.showData(getActivity(), segment);
            row.setOnClickListener(new VideoSegClickListener(this, holder, segment));
            mSegmentsLayout.addView(row);
            mSegHolders.add(holder);
        }
        // The new holders do not yet reflect the playing segment, so the mark is applied again
        // after every rebuild.
        markPlayingSegment();
    }

    /**
     * The playing segment's title is shown enabled; tapping it again does nothing.
     */
    private void markPlayingSegment() {
        // Before any detail has loaded, mSegHolders is empty, so the loop never reads the null
        // mDetail. With mPlayingSegId "-1" and no segment of that id, every title ends up
        // disabled.
        for (int i = 0; i < mSegHolders.size(); i++) {
            LiveVideoVodUrl segment = mDetail.mSegmentVideos.get(i);
            mSegHolders.get(i).mTitleView.setEnabled(TextUtils.equals(segment.mSegmentId, mPlayingSegId));
        }
    }

    private void refreshSpeakers() {
        mSpeakersLayout.removeAllViews();
        showSection(mSpeakersLayout, mDetail.mSpeakerList != null && !mDetail.mSpeakerList.isEmpty());
        if (mDetail.mSpeakerList == null) {
            return;
        }
        for (LiveIntroductionDetail.Speaker speaker : mDetail.mSpeakerList) {
            LiveSpeakerListHolder holder = new LiveSpeakerListHolder();
            View row = holder.inflateView(getActivity(), speaker, mSpeakersLayout);
            holder.showData(getActivity(), speaker);
            mSpeakersLayout.addView(row);
        }
    }

    /**
     * May be called from a request callback, so it returns when the view is gone. A null
     * mPartnerInfos leaves the section cleared and hidden.
     */
    void refreshPartnerInfo() {
        if (getView() == null) {
            return;
        }
        mPartnersLayout.removeAllViews();
        showSection(mPartnersLayout, mPartnerInfos != null && !mPartnerInfos.isEmpty());
        if (mPartnerInfos == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (LivePartnerInfo info : mPartnerInfos) {
            TextView row = (TextView) inflater.inflate(R.layout.item_live_intro_text, mPartnersLayout, false);
            // Each row shows the partner's name and count, formatted through the
            // live_intro_partner string.
            row.setText(getString(R.string.live_intro_partner, info.name, info.count));
            mPartnersLayout.addView(row);
        }
    }

    private void refreshDoctors() {
        mDoctorsLayout.removeAllViews();
        showSection(mDoctorsLayout, mDetail.mDoctorList != null && !mDetail.mDoctorList.isEmpty());
        if (mDetail.mDoctorList == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (LiveIntroductionDetail.LiveRecommendDoctor doctor : mDetail.mDoctorList) {
            TextView row = (TextView) inflater.inflate(R.layout.item_live_intro_text, mDoctorsLayout, false);
            // A null title or hospital name is passed as "", so String.format prints nothing for
            // it rather than "null".
            row.setText(getString(R.string.live_intro_doctor, doctor.mName,
                    doctor.mTitle == null ? "" : doctor.mTitle,
                    doctor.mHospitalName == null ? "" : doctor.mHospitalName));
            row.setOnClickListener(new DoctorClickListener(this, getActivity(), doctor));
            mDoctorsLayout.addView(row);
        }
    }

    private void refreshNews() {
        mNewsLayout.removeAllViews();
        // With 5 related news, 3 rows are added and "more" is shown. With exactly 3, all 3 are
        // added and "more" stays hidden.
        int count = mDetail.mRelatedNewsList == null ? 0 : mDetail.mRelatedNewsList.size();
        showSection(mNewsLayout, count > 0);
        for (int i = 0; i < Math.min(count, NEWS_SHOWN_FIRST); i++) {
            addNewsInfoView(mDetail.mRelatedNewsList.get(i));
        }
        mNewsMore.setVisibility(count > NEWS_SHOWN_FIRST ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates one text row for a news item, with a click listener holding that item, and appends
     * it to mNewsLayout.
     */
    void addNewsInfoView(LiveIntroductionDetail.LiveRelatedNews news) {
        TextView row = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_live_intro_text, mNewsLayout, false);
        row.setText(news.mTitle);
        row.setOnClickListener(new NewsClickListener(this, news));
        mNewsLayout.addView(row);
    }

    private void refreshPastLives() {
        mPastLivesLayout.removeAllViews();
        ArrayList<PastLiveDetail> pastLives = mDetail.mPastLiveList;
        int count = pastLives == null ? 0 : pastLives.size();
        showSection(mPastLivesLayout, count > 0);
        // The same cap as the news list: with 4 past lives, 3 are listed and the "more" link opens
        // PastLiveListActivity.
        for (int i = 0; i < Math.min(count, PAST_LIVES_SHOWN); i++) {
            final PastLiveDetail past = pastLives.get(i);
            PastLiveListHolder holder = new PastLiveListHolder();
            View row = holder.inflateView(getActivity(), past, mPastLivesLayout);
            holder.showData(getActivity(), past);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // is_video_live is true only when liveType equals "video_live". The equals
                    // call is made on the literal, so a null liveType gives false.
                    NV.o(getActivity(), PastLiveDetailActivity.class,
                            "ARG_LIVE_ROOM_ID", mRoomId,
                            "is_video_live", Boolean.valueOf("video_live".equals(past.liveType)),
                            "ARG_LIVE_LECTURE_ID", past.mLectureId);
                }
            });
            mPastLivesLayout.addView(row);
        }
        mPastLivesMore.setVisibility(count > PAST_LIVES_SHOWN ? View.VISIBLE : View.GONE);
    }

    /**
     * A section is the list's parent, holding its title and the list.
     */
    private static void showSection(ViewGroup list, boolean show) {
        ((View) list.getParent()).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @ClickResponder(idStr = "live_intro_iv_ad")
    protected void onAddClick(View view) {
        // Does nothing unless an ad with a non-empty redirect URL has loaded.
        if (mDetail != null && mDetail.mAdInfo != null && !TextUtils.isEmpty(mDetail.mAdInfo.redirectUrl)) {
            NV.o(getActivity(), CommonWebViewActivity40.class,
                    "z5", mDetail.mAdInfo.redirectUrl,
                    "ARG_AUTO_SET_TITLE", true);
        }
    }

    @ClickResponder(idStr = "live_intro_tv_comment")
    protected void onCommentClick(View view) {
        // Does nothing until a detail with a comment URL has loaded. The comment view is hidden in
        // that case anyway.
        if (mDetail != null && !TextUtils.isEmpty(mDetail.mCommentUrl)) {
            NV.o(getActivity(), CommonWebViewActivity40.class,
                    "z5", mDetail.mCommentUrl,
                    "ARG_AUTO_SET_TITLE", true);
        }
    }

    /**
     * The introduction page starts folded to a fixed height; this unfolds it.
     */
    @ClickResponder(idStr = "live_intro_tv_more_detail")
    protected void onMoreDetailClick(View view) {
        // Switching the height to WRAP_CONTENT lets the web view grow to its full content. The
        // button is then hidden because the unfolding cannot be undone from here.
        ViewGroup.LayoutParams params = mWebView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWebView.setLayoutParams(params);
        view.setVisibility(View.GONE);
    }

    @BroadBusReceiver
    void onPlayNextSeg(String segmentId) {
        // A null id is stored as "-1", which matches no segment and so clears the mark from every
        // row.
        mPlayingSegId = segmentId == null ? "-1" : segmentId;
        markPlayingSegment();
    }
}
