/*
 * Connects a MainPageFragment to its inflated layout by supplying the layout resource and, once
 * views exist, attaching click listeners and filling the fragment's view fields. Each lookup
 * passes the root view, an id and the field's current value to getView, then casts the result to
 * the field's declared type.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.PullToRefreshView;

public class MainPageFragment$$Processor<T extends MainPageFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return R.layout.fragment_main_page;
    }

    @Override
    protected void bindViewsInternal(T target, View findView) {
        View view;
        // Each clickable area gets a listener built from this processor and the target; if getView
        // yields null, that area is left without a listener.
        view = getView(findView, R.id.ask_doctor_layout, null);
        if (view != null) {
            view.setOnClickListener(new MainPageAskClickListener(this, target));
        }
        view = getView(findView, R.id.main_page_rl_find_doc_layout, null);
        if (view != null) {
            view.setOnClickListener(new MainPageFindDocClickListener(this, target));
        }
        view = getView(findView, R.id.main_page_cy_activity_layout, null);
        if (view != null) {
            view.setOnClickListener(new MainPageCYActivityClickListener(this, target));
        }

        // Each cast must match the widget class in the layout, or binding throws a
        // ClassCastException.
        target.mScrollView = (ScrollView) getView(findView, R.id.main_page_scrollview, target.mScrollView);
        target.mRefreshLayout = (PullToRefreshView) getView(findView, R.id.main_page_swipe_refresh_layout, target.mRefreshLayout);
        target.mAskDoctorTip = (TextView) getView(findView, R.id.ask_doctor_tip, target.mAskDoctorTip);
        target.mAskDoctorTag = (TextView) getView(findView, R.id.ask_doctor_tag, target.mAskDoctorTag);
        // The activity row is looked up a second time so the fragment can toggle its visibility.
        target.mCYActivityLayout = getView(findView, R.id.main_page_cy_activity_layout, target.mCYActivityLayout);
        target.mCYActivityTV = (TextView) getView(findView, R.id.main_page_cy_activity_tv, target.mCYActivityTV);
        target.mCYActivityIV = (ImageView) getView(findView, R.id.main_page_cy_activity_iv, target.mCYActivityIV);
        target.mCYActivityBottomLine = getView(findView, R.id.main_page_cy_activity_layout_bottom_line, target.mCYActivityBottomLine);
        target.mFindDocDescView = (TextView) getView(findView, R.id.main_page_tv_find_doc_desc, target.mFindDocDescView);
        // This view is found by its name string, matching the idStr form of its binding
        // annotation.
        target.mVerticalContainer = (LinearLayout) getView(findView, "main_page_ll_vertical_default", target.mVerticalContainer);
    }
}
