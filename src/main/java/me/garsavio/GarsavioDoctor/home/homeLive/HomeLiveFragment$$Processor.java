/*
 * Binds HomeLiveFragment's layout and views by resource name at run time. layoutResource resolves
 * the layout id through getIdentifier in the app's package, and bindViewsInternal looks up the
 * root, the title, the "more" button and the banner by the same id strings that the fragment's
 * ViewBinding annotations give.
 */
package me.garsavio.GarsavioDoctor.home.homeLive;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HomeLiveFragment$$Processor<T extends HomeLiveFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the package.
        return t.getResources().getIdentifier("fragment_home_live_layout", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t, View rootView) {
t.mRootView = getView(rootView, "home_live_root_layout",
                   t.mRootView);
t.mBarCenterTitle = (android.widget.TextView) getView(rootView, "home_navigation_bar_center",
                   t.mBarCenterTitle);
t.mMoreButton = (android.widget.TextView) getView(rootView, "home_navigation_bar_right_button",
                   t.mMoreButton);
t.mBannerView = (me.garsavio.askdoc.DoctorService.widget.BannerView) getView(rootView, "home_live_banner_view_pager",
                   t.mBannerView);
    }
}
