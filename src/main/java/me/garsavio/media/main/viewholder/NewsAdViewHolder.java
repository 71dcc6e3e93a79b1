/*
 * Binds a NewsAdItem into a list row that shows one of two things: a stream ad in djtAdContainer,
 * or a locally described ad in mLayout's children. It reports slots that can show neither. setData
 * keeps a DJT ad already on screen when the item would route to DJT again; otherwise it hides the
 * local views, empties the DJT container and lets dispatchRender pick a path. renderDJTAd hands
 * the slot to a StreamAdView whose DJTRenderListener can fall back through onDJTRenderFail, which
 * either renders the local ad or notifies the OnNoAdListener given to the constructor.
 */
package me.garsavio.media.main.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsarel.ads.view.StreamAdView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.ad.DJTAdContainer;
import me.garsavio.base.ad.common.DJTAdUtil;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources;
import me.garsavio.media.model.data.NewsAdItem;

public class NewsAdViewHolder extends G7ViewHolder<NewsAdItem> {

    /**
     * Receives the item position of a slot for which neither a DJT ad nor a usable local ad can be
     * rendered.
     */
    public static interface OnNoAdListener {
        void onNoAd(int position);
    }

    /**
     * NewsAdViewHolder$$Processor assigns these fields from views found under the same id strings.
     */
    @ViewBinding(idStr = "media_item_news_layout")
    ViewGroup mLayout;
    @ViewBinding(idStr = "media_item_news_imageview")
    WebImageView mImageView;
    @ViewBinding(idStr = "media_item_news_textview_title")
    TextView mTitle;
    @ViewBinding(idStr = "media_item_news_textview_channel")
    TextView mChannel;
    @ViewBinding(idStr = "media_item_news_textview_date")
    TextView mDate;
    @ViewBinding(idStr = "media_item_news_DJT_ad_container")
    DJTAdContainer djtAdContainer;

    /**
     * May be null, in which case empty slots are dropped without notice.
     */
    public OnNoAdListener mOnNoAdListener;

    public NewsAdViewHolder(OnNoAdListener listener) {
        mOnNoAdListener = listener;
    }

    @Override
    public int getViewLayout(NewsAdItem data) {
        return AppResources.ResLayout.cell_media_item_news_ad;
    }

    @Override
    protected void setData(Context context, NewsAdItem data) {
        // If the container is visible and the item would go to DJT again, the ad already showing
        // is left in place instead of being requested again.
        if (djtAdContainer.getVisibility() == View.VISIBLE && willShowDJTFirst(data)) {
            // keep the DJT ad that is already showing
        } else {
            // The order matters. Local children are hidden and the DJT container is emptied before
            // rendering, so a recycled row shows none of its previous ad while the new one is
            // chosen.
            hideOrShowItem(false);
            clearDJTAd();
            dispatchRender(context, data);
        }
    }

    private void onNoAdCanShow(int position) {
        if (mOnNoAdListener != null) {
            mOnNoAdListener.onNoAd(position);
        }
    }

    /**
     * Toggles every direct child of mLayout, not mLayout itself. GONE rather than INVISIBLE means
     * hidden children take no layout space.
     */
    final void hideOrShowItem(boolean show) {
        int num = mLayout.getChildCount();
        for (int i = 0; i < num; i++) {
            View v = mLayout.getChildAt(i);
            v.setVisibility(show? View.VISIBLE : View.GONE);
        }
    }

    private void dispatchRender(Context context, NewsAdItem data) {
        // Usable with adPriority below 10 and DJT enabled (e.g. priority 5) goes to DJT, carrying
        // the item as fallback. Usable with priority 10 or more, or with DJT disabled, renders
        // locally. Unusable goes to DJT with no fallback if DJT is enabled; otherwise the position
        // is reported as empty.
        if (data.isUsable()) {
            if (data.adPriority < 10 &&
                    DJTAdUtil.isDJTEnable("community_channel_user")) {
                renderDJTAd(context, data, data.position);
            } else {
                renderLocalAd(context, data);
            }
        } else {
            if (DJTAdUtil.isDJTEnable("community_channel_user")) {
                renderDJTAd(context, null, data.position);
            } else {
                onNoAdCanShow(data.position);
            }
        }
    }

    /**
     * Returns true for every unusable item, whether or not DJT is enabled. For a usable item it
     * needs adPriority below 10 and DJT enabled for the same slot key.
     */
    private boolean willShowDJTFirst(NewsAdItem data) {
        return !data.isUsable() || (data.adPriority < 10 &&
                DJTAdUtil.isDJTEnable("community_channel_user"));
    }

    /**
     * Removes any earlier ad views as well as hiding the container, so the next DJT request starts
     * from an empty container.
     */
    private void clearDJTAd() {
        djtAdContainer.removeAllViews();
        djtAdContainer.setVisibility(View.GONE);
    }

    private void renderDJTAd(final Context context, final NewsAdItem data, final int pos) {
        // Null data means there is no local ad to fall back to, and usable carries that fact to
        // the failure path.
        final boolean usable = data != null;
        // StreamAdView takes an Activity, so any other context skips the request and goes straight
        // to the fallback.
        if (context instanceof Activity) {
            djtAdContainer.setVisibility(View.VISIBLE);
            // Inflated with a null parent, so the root's layout attributes are not resolved
            // against a parent at this point.
            RelativeLayout streamLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
                    AppResources.ResLayout.cell_media_item_news_djt_ad, null);
            ImageView adImageView = (ImageView) streamLayout.findViewById(
                    AppResources.ResId.media_item_news_djt_imageview);
            TextView titleView = (TextView) streamLayout.findViewById(
                    AppResources.ResId.media_item_news_textview_djt_title);
            TextView summaryView = (TextView) streamLayout.findViewById(
                    AppResources.ResId.media_item_news_textview_djt_channel);

            // The banner id comes from DJTAdUtil for the same slot key used by the enable check.
            final StreamAdView adView = new StreamAdView((Activity)context,
                    DJTAdUtil.getDJTBannerId("community_channel_user"),
                    streamLayout,
                    adImageView,
                    titleView,
                    summaryView);

            // The result arrives through DJTRenderListener, which gets everything needed to fall back
            // to the local ad or report the slot.
            adView.setListener(new DJTRenderListener(this, context, data, usable, pos, adView, summaryView));
        } else {
            onDJTRenderFail(context, data, usable, pos);
        }
    }

    /**
     * Package-private, so other classes in this package can trigger the fallback. renderDJTAd
     * passes hasAdItem as usableAd != null, and renderLocalAd needs a non-null item.
     */
    final void onDJTRenderFail(Context context, NewsAdItem usableAd, boolean hasAdItem, int sortIndex) {
        djtAdContainer.setVisibility(View.GONE);
        if (hasAdItem) {
            renderLocalAd(context, usableAd);
        } else {
            onNoAdCanShow(sortIndex);
        }
    }

    /**
     * Needs a non-null item. It shows the children hidden by setData and loads the image URL or
     * sets the default background resource. It always hides the channel text and makes the layout
     * clickable.
     */
    protected void renderLocalAd(Context context, NewsAdItem data) {
        hideOrShowItem(true);
        if (!TextUtils.isEmpty(data.image)) {
            mImageView.setDefaultResourceId(AppResources.ResColor.default_image_bkg);
            mImageView.setImageURL(data.image, context);
        } else {
            mImageView.setImageResource(AppResources.ResColor.default_image_bkg);
        }
        mTitle.setText(data.title);
        mChannel.setVisibility(View.GONE);
        mDate.setText(data.dateStr);
        mLayout.setOnClickListener(new LocalAdClickListener(this, context, data));
    }
}
