/*
 * Binds the menstruation helper card's layout to its fragment. bindViewsInternal attaches click
 * listeners to the register and content areas, which call the fragment's regist and more. It then
 * stores each looked-up view in the matching fragment field; layoutResource names the layout these
 * views are taken from.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MenstruateHelperFragment$$Processor<T extends MenstruateHelperFragment> extends V4FragmentProcessor<T> {
  @Override
  protected void bindViewsInternal(T t, View view) {
    // The third argument is null for the click targets, and each listener is attached only when
    // the lookup returns a view.
    View view0 = getView(view, R.id.regist_layout, null);
    if (view0 != null) {
      view0.setOnClickListener(new MenstruateRegistClickListener(this, t));
    }
  
    View view1 = getView(view, R.id.content, null);
    if (view1 != null) {
      view1.setOnClickListener(new MenstruateMoreClickListener(this, t));
    }
  
    // Each field passes its own current value as getView's third argument, and the result is cast
    // to the type the fragment declares.
    t.mNextPeriodView = ((TextView) getView(view, R.id.sub_title, t.mNextPeriodView));
    t.mPregnancyRateView = ((TextView) getView(view, R.id.menstruate_pregnancy_rate, t.mPregnancyRateView));
    t.mRegistLayout = ((ViewGroup) getView(view, R.id.regist_layout, t.mRegistLayout));
    t.mContentLayout = ((ViewGroup) getView(view, R.id.content, t.mContentLayout));
    t.mTimelineTVAt1 = ((TextView) getView(view, R.id.timeline_at_1, t.mTimelineTVAt1));
    t.mTimelineTVAt2 = ((TextView) getView(view, R.id.timeline_at_2, t.mTimelineTVAt2));
    t.mTimelineTVAt3 = ((TextView) getView(view, R.id.timeline_at_3, t.mTimelineTVAt3));
    // The four indicators stay plain Views because the fragment only toggles their visibility.
    t.mIndicatorViewAt1 = getView(view, R.id.indicator_at_1, t.mIndicatorViewAt1);
    t.mIndicatorViewAt2 = getView(view, R.id.indicator_at_2, t.mIndicatorViewAt2);
    t.mIndicatorViewAt3 = getView(view, R.id.indicator_at_3, t.mIndicatorViewAt3);
    t.mIndicatorViewAt4 = getView(view, R.id.indicator_at_4, t.mIndicatorViewAt4);
    t.mTimelineTitleAt1TV = ((TextView) getView(view, R.id.timeline_title_at_1, t.mTimelineTitleAt1TV));
    t.mTimelineTitleAt2TV = ((TextView) getView(view, R.id.timeline_title_at_2, t.mTimelineTitleAt2TV));
    t.mTimelineTitleAt3TV = ((TextView) getView(view, R.id.timeline_title_at_3, t.mTimelineTitleAt3TV));
    t.mTimelineTitleAt4TV = ((TextView) getView(view, R.id.timeline_title_at_4, t.mTimelineTitleAt4TV));
  }
  
  @Override
  protected int layoutResource(T t, Context context) {
    // Same layout id as the fragment's @ContentView annotation.
    return R.layout.fragment_menstruate_helper;
  }
}
