/*
 * Binds the ViewHolder's title field by looking up the view named
 * cell_searchresult_problem_textview_title inside the given cell view, passing the field's current
 * value as the third argument.
 */
package me.garsavio.knowledge.search.deprecated.viewsetter;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class SearchResultProblemSetter$ViewHolder$$Processor<T extends SearchResultProblemSetter.ViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View source) {
        target.mTitleView = (TextView)getView(source, "cell_searchresult_problem_textview_title", target.mTitleView);
    }
}
