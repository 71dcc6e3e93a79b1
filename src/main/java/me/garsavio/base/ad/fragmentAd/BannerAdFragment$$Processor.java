/*
 * Binds the fragment's views by resource name and copies its arguments into fields. The layout and
 * each view are looked up by string name at runtime. The argument keys match the constants in
 * BannerAdFragment, so renaming either side breaks the binding.
 */
package me.garsavio.base.ad.fragmentAd;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import me.garsavio.base.ad.DJTAdContainer;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class BannerAdFragment$$Processor<T extends BannerAdFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("banner_ad_fragment_layout", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mCancelView = (ImageView) getView(view, "banner_ad_cancel", t.mCancelView);
        t.mImageView = (WebImageView) getView(view, "banner_ad_imageview", t.mImageView);
        t.djtAdContainer = (DJTAdContainer) getView(view, "ll_djt_ad_container", t.djtAdContainer);
        t.mLayout = getView(view, "banner_ad_layout", t.mLayout);
        t.mTopDivider = getView(view, "banner_ad_top_divider", t.mTopDivider);
        t.mBottomDivider = getView(view, "banner_ad_bottom_divider", t.mBottomDivider);
        t.mAdTag = (View) getView(view, "ad_logo", t.mAdTag);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle args) {
        // With no arguments, every field keeps its current value.
        if (null == args) {
            return;
        }
        // Each read falls back to the field's current value when the key is missing.
        t.mType = (String) args.getString("ad_type", t.mType);
        if (args.containsKey("filter")) {
            // newInstance stores the filter as Serializable, and it is read back here with a plain
            // cast.
            t.mFilterInfo = (FilterInfo) args.get("filter");
        }
        t.mTop = (boolean) args.getBoolean("ad_top_divider", t.mTop);
        t.mBottom = (boolean) args.getBoolean("ad_bottom_divider", t.mBottom);
        t.mShowTag = (boolean) args.getBoolean("show_tag", t.mShowTag);
        t.mShowDJTAd = (boolean) args.getBoolean("show_djt_ad", t.mShowDJTAd);
    }
}
