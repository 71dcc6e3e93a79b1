/*
 * Gives IntroduceActivity the activity_introduce layout and binds its "index_pager" ViewPager and
 * "index_container" LinearLayout fields, all resolved by resource name in the app package.
 */
package me.garsavio.base.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class IntroduceActivity$$Processor<T extends IntroduceActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_introduce", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        target.mIndexPager = (ViewPager) getView(target, "index_pager", target.mIndexPager);
        target.mContainer = (LinearLayout) getView(target, "index_container", target.mContainer);
    }
}
