/*
 * Assigns the activity's pager field from the view named "tab_pager", passing the field's current
 * value into getView along with the target.
 */
package me.garsavio.base.activity;

import android.support.v4.view.ViewPager;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CYSupportFragTabPagerActivity$$Processor<T extends CYSupportFragTabPagerActivity> extends ActivityProcessor<T> {
    @Override
    protected void bindViewsInternal(T target) {
        target.mViewPager = (ViewPager) getView(target, "tab_pager", target.mViewPager);
    }
}
