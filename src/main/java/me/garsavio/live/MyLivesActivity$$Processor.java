/*
 * Wires MyLivesActivity to its views at runtime: the layout is looked up by name, the two tab
 * fields are filled through getView, and both tabs share one click listener that calls onTabClick.
 */
package me.garsavio.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds the layout and the two tab buttons of MyLivesActivity by resource name.
 */
public class MyLivesActivity$$Processor<T extends MyLivesActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T activity, Context context) {
        // getIdentifier returns 0 when the package has no layout of that name.
        return activity.getResources().getIdentifier("activity_my_lives", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T activity) {
        // One listener serves both tabs; onTabClick tells them apart by comparing the clicked view
        // with mWatchTab.
        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onTabClick(v);
            }
        };
        activity.mUnWatchTab = (TextView) getView(activity, "my_lives_tv_un_watch", activity.mUnWatchTab);
        activity.mWatchTab = (TextView) getView(activity, "my_lives_tv_watch", activity.mWatchTab);
        activity.mUnWatchTab.setOnClickListener(tabClick);
        activity.mWatchTab.setOnClickListener(tabClick);
    }
}
