/*
 * Maps the news fragment to its layout and widgets by resource name: layoutResource looks up the
 * layout id at runtime, and bindViewsInternal fills the fragment's view fields from the inflated
 * view, using the same names as the fragment's ContentView and ViewBinding annotations.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HomeAssistantNewsFragment$$Processor<T extends HomeAssistantNewsFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 when the app package has no layout with this name.
        return fragment.getResources().getIdentifier("doc_home_news_layout", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        fragment.mTitleLayout = getView(view, "home_news_navigation_bar", fragment.mTitleLayout);
        fragment.mTitleTextView = (TextView) getView(view, "home_navigation_bar_center", fragment.mTitleTextView);
        fragment.mHomeMore = (TextView) getView(view, "home_navigation_bar_right_button", fragment.mHomeMore);
        fragment.mNewsList = (LinearLayout) getView(view, "home_news_list", fragment.mNewsList);
    }

}
