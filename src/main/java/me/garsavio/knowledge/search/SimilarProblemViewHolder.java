/*
 * Shows one similar problem as its question, the answering doctor's name, title and clinic, and
 * the answer, in the cell_disease_related_problem layout. The generated processor binds the six
 * view fields before setData fills them from a SearchResultProblem. Question and answer are
 * trimmed and then rendered from HTML with local CSS, and the answer is capped at four lines. The
 * doctor portrait loads from the doctor's image URL, and a click on it goes to
 * DoctorHomeClickListener with this holder, the problem and the context.
 */
package me.garsavio.knowledge.search;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.KnowledgeResources.Background;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.search.model.data.SearchResultProblem;

public class SimilarProblemViewHolder extends G7ViewHolder<SearchResultProblem> {
    @ViewBinding(idStr = "diseasedetail_related_problem_textview_ask")
    protected TextView mQuestionView;
    @ViewBinding(idStr = "diseasedetail_related_problem_textview_reply")
    protected TextView mAnswerView;
    @ViewBinding(idStr = "diseasedetail_related_problem_textview_doc_name")
    protected TextView mNameView;
    @ViewBinding(idStr = "diseasedetail_related_problem_textview_doc_department")
    protected TextView mDepartmentView;
    @ViewBinding(idStr = "diseasedetail_related_problem_textview_doc_title")
    protected TextView mTitleView;
    @ViewBinding(idStr = "diseasedetail_related_problem_webimageview_avatar")
    protected WebImageView mPortraitView;

    @Override
    protected void setData(Context context, SearchResultProblem object) {
        // Trimming before the HTML conversion needs a non-null question, and every getDoctor call
        // below needs a non-null doctor.
        mQuestionView.setText(HtmlSpanUtils.fromHtmlWithLocalCSS(context, object.getQuestion().trim()));
        mNameView.setText(object.getDoctor().getDoctorName());
        mTitleView.setText(object.getDoctor().getLevelTitle());
        mDepartmentView.setText(object.getDoctor().getClinicName());
        // The cap is set on each bind, so any answer longer than four lines is cut.
        mAnswerView.setMaxLines(4);
        mAnswerView.setText(HtmlSpanUtils.fromHtmlWithLocalCSS(context, object.getAnswer().trim()));
        mPortraitView.setOnClickListener(new DoctorHomeClickListener(this, object, context));
        // The default portrait is set before the URL is handed over.
        mPortraitView.setDefaultResourceId(Background.default_doc_portrait);
        mPortraitView.setImageURL(object.getDoctor().getDoctorImage(), context);
    }

    @Override
    public int getViewLayout(SearchResultProblem item) {
        return Layout2.cell_disease_related_problem;
    }
}
