/*
 * Supplies PedometerMainFragment's layout by resource name and binds its views. Two click
 * listeners are attached first, then six fields are assigned from views looked up by name in the
 * inflated source.
 */
package me.garsavio.assistant.frag;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Inflates fragment_pedometer_main for PedometerMainFragment, binds its views by name and wires
 * the back-to-today and help clicks.
 */
public class PedometerMainFragment$$Processor<T extends PedometerMainFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        // Looked up by name at runtime; getIdentifier returns 0 when the package has no such
        // layout.
        return fragment.getResources().getIdentifier("fragment_pedometer_main", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View source) {
        View view = getView(source, "pedometer_main_back_to_day", null);
        // A missing view leaves that click unwired instead of failing.
        if (view != null) {
            view.setOnClickListener(new MainBackToDayClickListener(this, fragment));
        }
        view = getView(source, "pedometer_main_help", null);
        if (view != null) {
            view.setOnClickListener(new MainHelpClickListener(this, fragment));
        }
        fragment.mContentViewPager = (ViewPager) getView(source, "pedometer_main_viewpager", fragment.mContentViewPager);
        fragment.mTitleView = (TextView) getView(source, "pedometer_main_title", fragment.mTitleView);
        fragment.mCurrentTextView = (TextView) getView(source, "pedometer_main_current_date", fragment.mCurrentTextView);
        // The help and back-to-today views are fetched again here to fill mHelp and mGoBackToDay;
        // they are the same views that got listeners above.
        fragment.mHelp = getView(source, "pedometer_main_help", fragment.mHelp);
        fragment.mGoBackToDay = getView(source, "pedometer_main_back_to_day", fragment.mGoBackToDay);
        fragment.mImage = (WebImageView) getView(source, "pedometer_main_banner", fragment.mImage);
    }
}
