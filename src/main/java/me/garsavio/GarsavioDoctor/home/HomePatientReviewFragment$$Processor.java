/*
 * Binds HomePatientReviewFragment to its layout and to its title, more button and review list
 * views, resolving every name to an id at runtime.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HomePatientReviewFragment$$Processor<T extends HomePatientReviewFragment> extends V4FragmentProcessor<T> {
    
    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when the running app has no layout of this name.
        return target.getResources().getIdentifier("doc_home_patient_review_layout","layout",context.getPackageName());
    }
    
    @Override
    protected void bindViewsInternal(T target, View view) {
        // Each lookup result is cast to the widget type that the fragment field declares.
        target.mTitleView = (TextView) 
            getView(view, "home_navigation_bar_center", target.mTitleView);
        target.mMoreButton = (TextView) 
            getView(view, "home_navigation_bar_right_button", target.mMoreButton);
        target.mReviewList = (LinearLayout) 
            getView(view, "home_patient_review_list", target.mReviewList);
    }
}
