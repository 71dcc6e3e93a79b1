/*
 * Binds HomeAssistantLessonFragment to doc_home_lesson_layout, found by name in the app package,
 * and assigns its five view fields by id name; the names match the fragment's @ContentView and
 * @ViewBinding annotations.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HomeAssistantLessonFragment$$Processor<T extends HomeAssistantLessonFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 if no such layout exists.
        return fragment.getResources().getIdentifier("doc_home_lesson_layout", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        // The four casts require those views to be TextViews in the layout.
        fragment.mTitleView = ((TextView) getView(view, "home_navigation_bar_center", fragment.mTitleView));
        fragment.mMoreContent = ((TextView) getView(view, "home_navigation_bar_right_button", fragment.mMoreContent));
        fragment.mNewsContent = ((TextView) getView(view, "assistant_news_content", fragment.mNewsContent));
        fragment.mNewsTitle = ((TextView) getView(view, "assistant_news_title", fragment.mNewsTitle));
        fragment.mNewsBottomLine = getView(view, "assistant_news_bottom_line", fragment.mNewsBottomLine);
    }
}
