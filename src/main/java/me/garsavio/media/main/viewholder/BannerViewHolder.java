/*
 * Binds a banner row. inflateView configures the BannerView once per inflated view: padding, no
 * auto-scroll, no dots, no cycling and a click listener. setData then passes it the banner list of
 * the first content entry on each bind.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.DoctorService.widget.BannerView;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources.ResLayout;
import me.garsavio.media.model.data.MediaContent;
import me.garsavio.media.model.data.MediaItem;

public class BannerViewHolder extends G7ViewHolder<MediaItem> {
    @ViewBinding(idStr = "media_banner_view")
    protected BannerView mBannerView;

    @Override
    public View inflateView(Context context, MediaItem data, ViewGroup viewGroup) {
        // mBannerView is used only after super.inflateView returns, so it has to be bound by then.
        View view = super.inflateView(context, data, viewGroup);
        this.mBannerView.setPagerPadding(0, 0, DeviceInfo.dip2px(context, 50.0f), 0);
        this.mBannerView.setPagerClipToPadding(false);
        this.mBannerView.setAutoScroll(false);
        this.mBannerView.setHideDot(true);
        this.mBannerView.setCycle(false);
        this.mBannerView.setContentPadding(0, 0, DeviceInfo.dip2px(context, 20.0f), 0);
        this.mBannerView.setClickListener(new BannerClickListener(this, context));
        return view;
    }

    @Override
    protected void setData(Context context, MediaItem item) {
        ArrayList<MediaContent> list = item.contentList;
        if (list != null && !list.isEmpty()) {
            // Only the first content entry's mBannerList is used. A null or empty list leaves the
            // previous banners in place.
            this.mBannerView.updateBanners(list.get(0).mBannerList);
        }
    }

    @Override
    public int getViewLayout(MediaItem data) {
        return ResLayout.cell_media_item_banner;
    }
}
