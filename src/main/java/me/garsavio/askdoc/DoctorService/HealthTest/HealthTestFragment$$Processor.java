/*
 * Binds HealthTestFragment by resource name. It looks up the fragment_health_test layout, assigns
 * the pager and dot indicator fields, and routes clicks on the title view to the fragment's
 * onTitleClick through HealthTestTitleClickListener.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.GuideDotView;

public class HealthTestFragment$$Processor<T extends me.garsavio.askdoc.DoctorService.HealthTest.HealthTestFragment> extends V4FragmentProcessor<T> {

  @Override
  protected int layoutResource(T target,  Context context) {
    return target.getResources().getIdentifier("fragment_health_test", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(final T target, View sourceView) {
    View view;
    // The null check means no listener is attached when getView yields no view for
    // health_test_title_tv.
    view = getView(sourceView, "health_test_title_tv", null);
    if(view != null) view.setOnClickListener(new HealthTestTitleClickListener(this, target));

    target.mViewPager = (ViewPager) getView(sourceView, "health_test_viewpager",  target.mViewPager);
    target.mBannerDotView = (GuideDotView) getView(sourceView, "doc_service_view_guide_dot",  target.mBannerDotView);
  }
}
