/*
 * Supplies BannerFragment's layout and binds its banner view. Both are found by resource name at
 * run time.
 */
package me.garsavio.askdoc.DoctorService.fragment;

import android.content.Context;
import android.view.View;

import me.garsavio.askdoc.DoctorService.widget.BannerView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class BannerFragment$$Processor<T extends BannerFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context p) {
        return t.getResources().getIdentifier("banner_fragment", "layout", p.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t, View v) {
        // Assigns the view whose id is named banner_view to mBannerView, passing the field's
        // current value to getView.
        t.mBannerView = (BannerView) getView(v, "banner_view", t.mBannerView);
    }
}
