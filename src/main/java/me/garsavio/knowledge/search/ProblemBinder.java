/*
 * Renders a problem card from a SearchResultProblem. HtmlSpanUtils.fromHtmlWithLocalCSS turns the
 * question and answer HTML into styled text at the text_normal size. The doctor's portrait loads
 * with a default portrait placeholder, and a clinic line joins the doctor's name, hospital and
 * title. Taps are left to ProblemWrapperBinder, which calls this binder's empty onClick before
 * acting.
 */
package me.garsavio.knowledge.search;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.knowledge.KnowledgeResources.Background;
import me.garsavio.knowledge.KnowledgeResources.DimenRes;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.search.model.data.SearchResultProblem;

final class ProblemBinder implements ItemBinder {
    /**
     * Kept as a plain Context; SearchBinders passes the application context here.
     */
    final Context context;

    @Override
    public final void bind(View view, Object data) {
        // The question is drawn in the darker #4f4e4e and the answer in the lighter #a7a7a7. Both
        // use text_normal converted to pixels.
        SearchResultProblem item = (SearchResultProblem) data;
        ((TextView) view.findViewById(Id.title_view)).setText(HtmlSpanUtils.fromHtmlWithLocalCSS(this.context, item.getQuestion(),
                this.context.getResources().getDimensionPixelSize(DimenRes.text_normal), Color.parseColor("#4f4e4e")));
        // The placeholder is set before the URL. The clinic line below joins three parts with
        // single spaces, and a null part appears as the text "null" through string concatenation.
        RoundedImageView portrait = (RoundedImageView) view.findViewById(Id.cell_searchresult_problem_webimageview_portrait);
        portrait.setDefaultResourceId(Background.default_doc_portrait);
        portrait.setImageURL(item.getDoctor().getDoctorImage(), this.context);
        ((TextView) view.findViewById(Id.clinic)).setText(item.getDoctor().getDoctorName() + " " + item.getDoctor().getHospitalName() + " "
                + item.getDoctor().getDoctorTitle());
        ((TextView) view.findViewById(Id.description)).setText(HtmlSpanUtils.fromHtmlWithLocalCSS(this.context, item.getAnswer(),
                this.context.getResources().getDimensionPixelSize(DimenRes.text_normal), Color.parseColor("#a7a7a7")));
    }

    @Override
    public final int getItemLayoutRes() {
        return Layout2.cell_search_result_problem;
    }

    /**
     * Does nothing. Taps on problem cards are handled by ProblemWrapperBinder.
     */
    @Override
    public final void onClick(View view) {
    }

    ProblemBinder(Context context) {
        this.context = context;
    }
}
