/*
 * Reacts to the outcome of a stream ad load for a NewsAdViewHolder. On success it places the ad
 * view in the holder's container and shows the item. On failure it hands the captured item,
 * position and hide flag back to the holder. All of these values are captured at construction, so
 * each callback can act later without reading the holder's bound data again.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsarel.ads.view.StreamAdView;
import com.talsarel.ads.view.StreamListener;

import me.garsavio.media.model.data.NewsAdItem;

final class DJTRenderListener implements StreamListener {

    final NewsAdViewHolder newsAdHolder;
    final Context context;
    final NewsAdItem adItem;
    final boolean hideOnFail;
    final int position;
    final StreamAdView adView;
    final TextView titleView;

    DJTRenderListener(NewsAdViewHolder holder, Context context, NewsAdItem newsAdItem, boolean hideOnFail, int position, StreamAdView streamAdView, TextView textView) {
        this.newsAdHolder = holder;
        this.context = context;
        this.adItem = newsAdItem;
        this.hideOnFail = hideOnFail;
        this.position = position;
        this.adView = streamAdView;
        this.titleView = textView;
    }

    @Override
    public final void onAdShown() {
        // The ad fills the container width and wraps
        // its height.
        newsAdHolder.djtAdContainer.addView(this.adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty title is set to GONE so that it takes no space above the ad.
        if (TextUtils.isEmpty(this.titleView.getText())) {
            this.titleView.setVisibility(View.GONE);
        }
        // This runs only after the ad view has been attached to the container.
        this.newsAdHolder.hideOrShowItem(true);
    }

    @Override
    public final void onAdFailed() {
        // The hide flag and position are passed through so that the holder handles the failure for
        // this particular row.
        newsAdHolder.onDJTRenderFail(this.context, this.adItem, this.hideOnFail, this.position);
    }
}
