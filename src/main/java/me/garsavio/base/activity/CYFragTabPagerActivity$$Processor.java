/*
 * Binds the ViewPager field of a CYFragTabPagerActivity by looking up the view whose id name is
 * tab_pager.
 */
package me.garsavio.base.activity;

import android.support.v4.view.ViewPager;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CYFragTabPagerActivity$$Processor<T extends CYFragTabPagerActivity> extends ActivityProcessor<T> {
    @Override
    protected void bindViewsInternal(T activity) {
        activity.mViewPager = (ViewPager) getView(activity, "tab_pager", activity.mViewPager);
    }
}
