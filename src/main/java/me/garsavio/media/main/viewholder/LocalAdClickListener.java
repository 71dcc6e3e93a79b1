/*
 * Handles a click on a local news ad. It logs the click with its channel, builds share content
 * when the ad carries a share title, and passes the ad url and title to NV.o together with the web
 * view activity.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.media.model.data.NewsAdItem;
import me.garsavio.model.utils.EventLogger;

final class LocalAdClickListener implements View.OnClickListener {

    final NewsAdViewHolder newsAdHolder;
    final Context context;
    final NewsAdItem adItem;

    LocalAdClickListener(NewsAdViewHolder holder, Context context, NewsAdItem newsAdItem) {
        this.newsAdHolder = holder;
        this.context = context;
        this.adItem = newsAdItem;
    }

    @Override
    public final void onClick(View view) {
        ShareJs.ShareContent shareContent = null;
        // An ad at the hot position logs a fixed label as its channel, and any other ad logs its
        // own channel name.
        EventLogger.getInstance(this.context.getApplicationContext()).addEvent("ADTalkChannelClick", "channel", "position_hot".equals(this.adItem.channelPos) ? "热点" : this.adItem.channelName);
        // Share content stays null unless the ad has share data with a non-empty title, so a
        // missing title also drops the description, image and page url.
        if (!(this.adItem.shareContent == null || TextUtils.isEmpty(this.adItem.shareContent.mTitle))) {
            shareContent = new ShareJs.ShareContent(this.adItem.shareContent.mTitle, this.adItem.shareContent.mDesc, this.adItem.shareContent.mImgUrl, this.adItem.shareContent.mPageUrl);
        }
        // An ad with a null or empty url does nothing beyond logging the event.
        if (!TextUtils.isEmpty(this.adItem.url)) {
            NV.o(this.context, CommonWebViewActivity40.class, "z5", this.adItem.url, "z6", this.adItem.title, "ARG_SHARE_LOCAL_FIRST", Boolean.valueOf(true), "ARG_SHARE_CONTENT", shareContent);
        }
    }
}
