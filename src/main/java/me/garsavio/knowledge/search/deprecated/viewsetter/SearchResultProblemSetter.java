/*
 * Puts a search result's question, rendered from HTML with local CSS, into a cell view's title.
 * The first time a view is seen, a ViewHolder is created, stored as the view's tag and bound by
 * the registry-adapted processor. Later calls on the same view reuse that tag, so the view lookup
 * runs once per view.
 */
package me.garsavio.knowledge.search.deprecated.viewsetter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.search.model.data.SearchResultProblem;

public final class SearchResultProblemSetter {

    GeneralProcessor mGeneralProcessor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(ViewHolder.class);

    public static class ViewHolder {

        @ViewBinding(idStr = "cell_searchresult_problem_textview_title")
        protected TextView mTitleView;

        public TextView getTitleView() { return mTitleView; }
    }

    public final void setViewForData(Context context, View view, SearchResultProblem data) {
        // Assumes the view's tag is either null or a ViewHolder stored by getViewTag, since the
        // result is cast directly.
        ViewHolder viewHolder = (ViewHolder) getViewTag(view);
        viewHolder.getTitleView().setText(HtmlSpanUtils.fromHtmlWithLocalCSS(context, data.getQuestion()));
    }

    private Object getViewTag(View view) {
        if (view.getTag() == null) {
            ViewHolder viewHolder = new ViewHolder();
            // The tag is set before binding, so the holder that gets its fields filled is the same
            // object later returned by view.getTag().
            view.setTag(viewHolder);
            mGeneralProcessor.bindViews(viewHolder, view);
        }
        return view.getTag();
    }

}
