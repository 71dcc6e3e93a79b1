package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Binds the lesson fragment's views by id name; this fragment needs no click wiring here because
 * it sets its own listener.
 */
public class HomeAssistantLessonFragment$$Processor<T extends HomeAssistantLessonFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T obj, Context context) {
        // Resolves "doc_home_lesson_layout" by name, so it returns 0 if that layout does not
        // exist.
        return obj.getResources().getIdentifier("doc_home_lesson_layout", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T obj, View view) {
        obj.mTitleView = ((TextView) getView(view, "home_navigation_bar_center", obj.mTitleView));
        obj.mMoreContent = ((TextView) getView(view, "home_navigation_bar_right_button", obj.mMoreContent));
        obj.mNewsContent = ((TextView) getView(view, "assistant_news_content", obj.mNewsContent));
        obj.mNewsTitle = ((TextView) getView(view, "assistant_news_title", obj.mNewsTitle));
        obj.mNewsBottomLine = getView(view, "assistant_news_bottom_line", obj.mNewsBottomLine);
    }
}
