/*
 * Binds HomeMedicalForumFragment to its layout and to its title, more button and forum list views,
 * resolving each by resource name at runtime rather than by compiled id.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HomeMedicalForumFragment$$Processor<T extends HomeMedicalForumFragment> extends V4FragmentProcessor<T> {
    
    @Override
    protected int layoutResource(T target, Context context) {
        // Resolving by name in the running app's package gives 0 if the layout is absent.
        return target.getResources().getIdentifier("doc_home_medical_forum_layout","layout",context.getPackageName());
    }
    
    @Override
    protected void bindViewsInternal(T target, View view) {
        target.mTitleView = (TextView) 
            getView(view, "home_navigation_bar_center", target.mTitleView);
        target.mMoreButton = (TextView) 
            getView(view, "home_navigation_bar_right_button", target.mMoreButton);
        target.mForumList = (LinearLayout) 
            getView(view, "home_medical_forum_list", target.mForumList);
    }
}
