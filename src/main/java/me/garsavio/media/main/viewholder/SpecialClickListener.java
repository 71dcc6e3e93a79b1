/*
 * Opens a special item's url with the web view activity through NV.o and logs the click with the
 * item's index as the banner rank.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.media.model.data.MediaContent;
import me.garsavio.model.utils.EventLogger;

final class SpecialClickListener implements View.OnClickListener {
    final SpecialViewHolder specialHolder;
    final Context context;
    final MediaContent contentItem;

    SpecialClickListener(SpecialViewHolder holder, Context context, MediaContent mediaContent) {
        this.specialHolder = holder;
        this.context = context;
        this.contentItem = mediaContent;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.context, CommonWebViewActivity40.class, "z5", this.contentItem.url, "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
        // Unlike BannerClickListener, the index is logged as stored, with nothing added. The event
        // is logged after the NV.o call returns.
        EventLogger.getInstance(this.context).addEvent("SubjectBanner", "banner_rank", String.valueOf(this.contentItem.index));
    }
}
