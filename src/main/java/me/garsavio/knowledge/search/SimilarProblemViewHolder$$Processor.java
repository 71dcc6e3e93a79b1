/*
 * Binds the six views of SimilarProblemViewHolder by resource name: each field receives the result
 * of getView for its id string, with the field's current value passed as the third argument. The
 * id strings mirror the holder's @ViewBinding annotations, so renaming a view id in the layout
 * means changing both places.
 */
package me.garsavio.knowledge.search;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class SimilarProblemViewHolder$$Processor<T extends SimilarProblemViewHolder> extends GeneralProcessor<T> {
    @Override protected void bindViewsInternal(T host, View view) {
        host.mQuestionView = (TextView) getView(view, "diseasedetail_related_problem_textview_ask", host.mQuestionView);
        host.mAnswerView = (TextView) getView(view, "diseasedetail_related_problem_textview_reply", host.mAnswerView);
        host.mNameView = (TextView) getView(view, "diseasedetail_related_problem_textview_doc_name", host.mNameView);
        host.mPortraitView = (WebImageView) getView(view, "diseasedetail_related_problem_webimageview_avatar", host.mPortraitView);
        host.mTitleView = (TextView) getView(view, "diseasedetail_related_problem_textview_doc_title", host.mTitleView);
        host.mDepartmentView = (TextView) getView(view, "diseasedetail_related_problem_textview_doc_department", host.mDepartmentView);
    }
}
