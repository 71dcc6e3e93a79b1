/*
 * Shows an advertisement inside the question-and-answer stream and picks one of three outcomes on
 * each bind. A usable local ad is drawn with an icon, HTML text and a rounded colored background.
 * Otherwise, when the DJT switch is on and a keyword exists, a StreamAdView is built inside
 * djtAdContainer. If neither applies, the whole root view is hidden. mIsDJTShowing is shared state
 * between binds, and the DJT branch uses it to skip rebuilding. QADStatusListener and
 * QADClickListener receive this holder and the post.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsarel.ads.util.AdConstants;
import com.talsarel.ads.view.StreamAdView;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds.ColorIds;
import me.garsavio.askdoc.AppResourceIds.DimenRes;
import me.garsavio.askdoc.AppResourceIds.IdRes2;
import me.garsavio.askdoc.AppResourceIds.LayoutRes2;
import me.garsavio.base.ad.DJTAdContainer;
import me.garsavio.base.ad.common.DJTAdUtil;
import me.garsavio.base.adapter.QABaseViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;

public class QAADHolder extends QABaseViewHolder {

    // Local advertising
    @ViewBinding(idStr = "problem_item_doc_post_ad")
    public ViewGroup rootView;
    @ViewBinding(idStr = "problem_item_ad_ll")
    public LinearLayout mAdContainer;
    @ViewBinding(idStr = "problem_ad_text")
    public TextView mContentTV;
    @ViewBinding(idStr = "problem_ad_icon")
    public WebImageView mIconWV;

    // DJT advertising
    @ViewBinding(idStr = "qa_item_news_DJT_ad_container")
    public DJTAdContainer djtAdContainer;
    /**
     * While true, the DJT branch of dispatchRenderAd leaves the existing container as it is. Both
     * other branches reset it to false.
     */
    boolean mIsDJTShowing;

    public QAADHolder(EventBus bus) {
        super(bus);
    }

    @Override
    protected int getContentViewLayout(Context context, ProblemPost data) {
        return LayoutRes2.problem_doc_post_ad_view;
    }

    @Override
    protected void showContentView(Context context, ProblemPost data) {
        mAvatarView.setVisibility(View.GONE);
        ProblemPost.AdData adData = data.getNewAdData();
        // A post without ad data changes nothing, so the root view keeps the visibility from the
        // previous bind.
        if (adData != null) {
            dispatchRenderAd(context, data, adData);
        }
    }

    private void dispatchRenderAd(Context context, ProblemPost data, ProblemPost.AdData adData) {
        // The root is made visible first because an earlier bind may have hidden it through
        // onNoAdCanShow.
        rootView.setVisibility(View.VISIBLE);
        if (adData.isAdUsable()) {
            // The DJT container is cleared first because renderLocalAd only manages the local
            // views.
            clearDJTAd();
            renderLocalAd(context, data, adData);
            mIsDJTShowing = false;
        } else if (canShowDJT(adData)) {
            if (!mIsDJTShowing) {
                // Clearing before rendering keeps the container to a single StreamAdView.
                clearDJTAd();
                renderDJTAd(context, data, adData);
            }
        } else {
            onNoAdCanShow();
            mIsDJTShowing = false;
        }
    }

    private void clearDJTAd() {
        djtAdContainer.removeAllViews();
        djtAdContainer.setVisibility(View.GONE);
    }

    /**
     * Both the remote "qa_stream_link" switch and a non-empty keyword are required. If either is
     * missing, the caller falls through to hiding the ad.
     */
    private boolean canShowDJT(ProblemPost.AdData adData) {
        boolean isDJTEnable = DJTAdUtil.isDJTEnable("qa_stream_link");
        return isDJTEnable && !TextUtils.isEmpty(adData.mKeyWordStr);
    }

    /**
     * Hides the whole root, covering both the local and the DJT parts.
     */
    public void onNoAdCanShow() {
        rootView.setVisibility(View.GONE);
    }

    private void renderDJTAd(Context context, ProblemPost data, ProblemPost.AdData adData) {
        mIconWV.setVisibility(View.GONE);
        djtAdContainer.setVisibility(View.VISIBLE);
        mAdContainer.setVisibility(View.GONE);
        ViewGroup adLayout = (ViewGroup) View.inflate(context, LayoutRes2.problem_doc_post_djt_ad_view, null);
        TextView adContentText = (TextView) adLayout.findViewById(IdRes2.problem_djt_ad_text);
        LinearLayout adContentLayout = (LinearLayout) adLayout.findViewById(IdRes2.problem_djt_item_djt_ad_ll);
        // The keyword is set globally before the StreamAdView is created, so the new view is built
        // after the keyword is in place.
        AdConstants.setKeyWord(adData.mKeyWordStr);
        // The context is cast to Activity, so binding from a non-Activity context fails with
        // ClassCastException.
        StreamAdView streamAdView = new StreamAdView((Activity) context, DJTAdUtil.getDJTBannerId("qa_stream_link"), adLayout, null, adContentText, null);
        streamAdView.setListener(new QADStatusListener(this, data));
        djtAdContainer.addView(streamAdView);
        int color = Color.WHITE;
        adContentText.setTextColor(color);
        // The same rounded background is used by renderLocalAd, but here the color comes from the
        // A11 resource instead of the ad's style.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(context.getResources().getColor(ColorIds.A11));
        gd.setCornerRadius(context.getResources().getDimension(DimenRes.ad_corner_size));
        adContentLayout.setBackgroundDrawable(gd);
    }

    private void renderLocalAd(Context context, ProblemPost data, ProblemPost.AdData adData) {
        mAdContainer.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(adData.mIcon)) {
            mIconWV.setVisibility(View.GONE);
        } else {
            mIconWV.setVisibility(View.VISIBLE);
            mIconWV.setImageURL(adData.mIcon, context.getApplicationContext());
        }

        GradientDrawable gd = new GradientDrawable();
        // Color.parseColor needs a string such as "#RRGGBB" and throws IllegalArgumentException on
        // anything it cannot parse.
        gd.setColor(Color.parseColor(adData.mStyle.mBgColor));
        gd.setCornerRadius(context.getResources().getDimension(DimenRes.ad_corner_size));
        // mText is treated as HTML, so its markup is rendered instead of shown literally.
        mContentTV.setText(Html.fromHtml(adData.mText));
        mAdContainer.setOnClickListener(new QADClickListener(this, context, adData, data));
        mAdContainer.setBackgroundDrawable(gd);
    }

}
