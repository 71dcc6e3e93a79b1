/*
 * Fills the cell_search_result_problem layout for one similar problem. It differs from
 * SimilarProblemViewHolder in several ways: the question and answer are not trimmed, the
 * application context is used for HTML rendering and image loading, and the doctor's details are
 * joined into a single line. The root view is tagged with the problem object and given the
 * grouped-list middle-cell background on every bind.
 */
package me.garsavio.knowledge.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.KnowledgeResources.Background;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.search.model.data.SearchResultProblem;

public class SimilarProblemViewHolderV8 extends G7ViewHolder<SearchResultProblem> {
    @ViewBinding(idStr = "root_view") protected View rootView;
    @ViewBinding(idStr = "title_view") protected TextView titleView;
    @ViewBinding(idStr = "cell_searchresult_problem_webimageview_portrait") protected RoundedImageView avatarView;
    @ViewBinding(idStr = "clinic") protected TextView clinicView;
    @ViewBinding(idStr = "description") protected TextView descriptionView;

    @Override protected void setData(Context context, SearchResultProblem object) {
        this.titleView.setText(HtmlSpanUtils.fromHtmlWithLocalCSS(context.getApplicationContext(), object.getQuestion()));
        this.avatarView.setDefaultResourceId(Background.default_doc_portrait);
        this.avatarView.setImageURL(object.getDoctor().getDoctorImage(), context.getApplicationContext());
        // Joined with single spaces in the order name, hospital, title; "Li", "City" and "Chief"
        // give "Li City Chief", and a null part appears as "null" through string concatenation.
        this.clinicView.setText(object.getDoctor().getDoctorName() + " " + object.getDoctor().getHospitalName() + " " + object.getDoctor().getDoctorTitle());
        this.descriptionView.setText(HtmlSpanUtils.fromHtmlWithLocalCSS(context.getApplicationContext(), object.getAnswer()));
        // The tag lets code that holds only the root view recover the bound problem.
        this.rootView.setTag(object);
        this.rootView.setBackgroundResource(Background.grouped_list_middle_cell_bkg_40);
    }

    @Override public int getViewLayout(SearchResultProblem item) {
        return Layout2.cell_search_result_problem;
    }

}
