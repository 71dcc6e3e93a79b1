/*
 * Supports the annotations on IndependentAdFragment. It resolves the fragment_independent_ad
 * layout by name at run time, binds the list container, and copies the four arguments written by
 * newInstance into the fragment's fields.
 */
package me.garsavio.base.ad.independentAd;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Resolves the layout, binds the views and reads the arguments of an {@link IndependentAdFragment}.<p/>
 *
 * @see me.garsavio.base.ad.independentAd.IndependentAdFragment
 * @see me.garsavio.g7anno.processor.V4FragmentProcessor
 */
public class IndependentAdFragment$$Processor<T extends IndependentAdFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when the app package has no layout with that name.
        return target.getResources().getIdentifier("fragment_independent_ad", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View viewSource) {
        target.mAdListView = (LinearLayout)getView(viewSource, "independent_ad_list", target.mAdListView);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // Without arguments every field keeps its current value. A missing key also falls back to
        // the field, so the defaults stay null for the type and false for the flags.
        if(extras != null){
            target.mAdTpye = extras.getString("independent_ad_type", target.mAdTpye);
            target.mIsShowCancel = extras.getBoolean("independent_is_show_cancel", target.mIsShowCancel);
            target.mIsShowBottomLine = extras.getBoolean("independent_is_show_bottom_line", target.mIsShowBottomLine);
            target.mShowDJTAd = extras.getBoolean("show_djt_ad", target.mShowDJTAd);
        }
    }
}
