/*
 * Feeds banner pages to a ViewPager for circular scrolling. setBannerInfos pads a list of two or
 * more with a copy of the last banner in front and a copy of the first at the end, so the real
 * banners sit between the padding. getRealFirst and getRealLast give those real positions for the
 * caller to jump to. Each page's view is also its key object, built and bound with title, image,
 * ad logo and click handling in instantiateItem.
 */
package me.garsavio.media.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import me.garsavio.media.AppResources;
import me.garsavio.media.model.data.BannerInfo;
import me.garsavio.model.utils.EventLogger;

public class HeaderPagerAdapter extends PagerAdapter {

    Context mContext;
    ArrayList<BannerInfo> mBannerInfos;

    public HeaderPagerAdapter(Context context) {
        mContext = context;
    }

    public void setBannerInfos(@NonNull ArrayList<BannerInfo> bannerInfos) {
        mBannerInfos = new ArrayList<>();
        // With banners A, B, C the pages become C, A, B, C, A, so the count is 5, the real first
        // is 1 and the real last is 5 - 2 = 3.
        if (bannerInfos.size() <= 1) {
            mBannerInfos.addAll(bannerInfos);
        } else {
            mBannerInfos.add(bannerInfos.get(bannerInfos.size() - 1));
            mBannerInfos.addAll(bannerInfos);
            mBannerInfos.add(bannerInfos.get(0));
        }
        notifyDataSetChanged();
    }

    private void setViews(View view, BannerInfo item) {
        TextView title = (TextView) view.findViewById(AppResources.ResId.cell_media_textview_title);
        title.setText(item.description);

        ImageView imageView = (ImageView) view.findViewById(AppResources.ResId.cell_media_webimageview_image);
        if (!TextUtils.isEmpty(item.image)) {
            Picasso.with(mContext).load(item.image).into(imageView);

            // This is logged every time a banner with an image is bound, which includes pages
            // rebuilt after the pager destroyed them.
            EventLogger.getInstance(mContext).addEvent("ADTalkChannelBannerShow");
        }
        if ("ad".equals(item.contentType)) {
            view.findViewById(AppResources.ResId.ad_logo).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(AppResources.ResId.ad_logo).setVisibility(View.GONE);
        }
        // The listener receives this adapter and the bound banner, so padded copies handle clicks
        // as their originals do.
        imageView.setOnClickListener(new HeaderBannerClickListener(this, item));
    }

    @Override
    public int getCount() {
        return mBannerInfos == null ? 0 : mBannerInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // It is inflated unattached and then added explicitly, so the same view can be returned as
        // the page key and later removed in destroyItem.
        View view = LayoutInflater.from(mContext).inflate(AppResources.ResLayout.cell_media_banner, container, false);
        BannerInfo item = mBannerInfos.get(position);
        setViews(view, item);
        container.addView(view);
        return view;
    }

    public int getRealFirst() {
        return 1;
    }

    public int getRealLast() {
        return getCount() != 1 ? getCount() - 2 : 1;
    }
}
