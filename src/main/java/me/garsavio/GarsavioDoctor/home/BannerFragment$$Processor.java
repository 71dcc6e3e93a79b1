/*
 * Binds the banner fragment's three views by resource id and supplies its layout resource to the
 * fragment processor base class.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.CYAutoScrollViewPager;
import me.garsavio.widget.widget.GuideDotView;

public class BannerFragment$$Processor<T extends BannerFragment> extends V4FragmentProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View parent) {
        // The current field value is passed as the third argument to each getView call. These
        // three assignments cover every field that BannerFragment marks with a view binding.
        target.mBannerPager = (CYAutoScrollViewPager) getView(parent, R.id.banner_viewpager, target.mBannerPager);
        target.mBannerLayout = (View) getView(parent, R.id.banner_layout, target.mBannerLayout);
        target.mBannerDotView = (GuideDotView) getView(parent, R.id.banner_dot, target.mBannerDotView);
    }

    @Override
    protected int layoutResource(T target, Context context) {
        return R.layout.banner_fragment;
    }
}
