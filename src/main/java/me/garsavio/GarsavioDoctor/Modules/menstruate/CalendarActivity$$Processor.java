/*
 * Binds CalendarActivity's layout, click handler and view fields. layoutResource supplies
 * activity_calendar, and bindViewsInternal looks up each id through getView and stores the result
 * in the activity's protected fields. The activity later uses these fields without null checks, so
 * every id here must exist in that layout.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.widget.widget.FixedFragmentViewPager;
import me.garsavio.widget.widget.RadioGroupEx;

public class CalendarActivity$$Processor<T extends CalendarActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(final T target, Context ctx) {
        return R.layout.activity_calendar;
    }

    @Override
    protected void bindViewsInternal(final T target) {
        View view = null;

        // Parse @ClickResponder annotation
        view = getView(target, R.id.quick_ask_button, null);
        if (view != null) {
            view.setOnClickListener(new CalendarSubmitListener(this, target));
        }
        
        // Parse @ViewBinding annotations.
        target.mPagerView = (FixedFragmentViewPager) getView(target, R.id.pager, target.mPagerView);
        target.mBackView =getView(target, R.id.back, target.mBackView);
        target.mTodayView = getView(target, R.id.today, target.mTodayView);
        target.mTitleView = (TextView) getView(target, R.id.title_view, target.mTitleView);
        target.mPrevMonthView = getView(target, R.id.prev, target.mPrevMonthView);
        target.mNextMonthView = getView(target, R.id.next, target.mNextMonthView);
        target.menstruateCameActionView = getView(target, R.id.menstruate_came_layout, target.menstruateCameActionView);
        target.menstruateCameTV = (TextView) getView(target, R.id.menstruate_came_tv, target.menstruateCameTV);
        target.mRadioGroup = (RadioGroupEx) getView(target, R.id.radio_group, target.mRadioGroup);
        target.mPositiveLayout = (ViewGroup) getView(target, R.id.positive_layout, target.mPositiveLayout);
        target.mPositiveActionView = (RadioButton) getView(target, R.id.positive_view, target.mPositiveActionView);
        target.mNegativeLayout = (ViewGroup) getView(target, R.id.negative_layout, target.mNegativeLayout);
        target.mNegativeActionView = (RadioButton) getView(target, R.id.negative_view, target.mNegativeActionView);
    }
}
