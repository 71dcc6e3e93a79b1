/*
 * Renders a search-result problem as an FAQ list row. inflateView builds the row from the cell_faq
 * layout, binds the view fields through the processor registered for this class, hides the
 * foldable part and tags the row with the holder. setData then fills the question, answer, doctor
 * name and title, hospital and portrait. The fields stay null until bindViews has run, so
 * inflateView must come before setData.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.search.model.data.SearchResultProblem;

public class FAQCellViewHolder extends G7ViewHolder<SearchResultProblem> {

    /**
     * The processor is looked up by the holder's runtime class, which leads to
     * FAQCellViewHolder$$Processor for this type.
     */
    GeneralProcessor mGeneralProcessor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass());

    @ViewBinding(idStr = "cell_faq_textview_title")
    public TextView titleView;

    @ViewBinding(idStr = "cell_faq_relativelayout_foldablepart")
    public ViewGroup foldablePart;

    @ViewBinding(idStr = "cell_faq_textview_doctor")
    public TextView doctorView;

    @ViewBinding(idStr = "cell_faq_textview_reply")
    public TextView replyView;

    @ViewBinding(idStr = "cell_faq_webimageview_portrait")
    public WebImageView portraitView;

    @ViewBinding(idStr = "cell_faq_textview_hospital")
    public TextView hospitalView;

    @Override
    protected void setData(Context context, SearchResultProblem data) {
        // Question and answer are HTML, rendered with the local CSS rather than shown as plain
        // text.
        titleView.setText(HtmlSpanUtils.fromHtmlWithLocalCSS(context, data.getQuestion()));

        // Name and title are joined with no separator between them.
        doctorView.setText(data.getDoctor().getDoctorName() + data.getDoctor().getDoctorTitle());
        replyView.setText(HtmlSpanUtils.fromHtmlWithLocalCSS(context, data.getAnswer()));
        hospitalView.setText(data.getDoctor().getHospitalName());

        portraitView.setImageURL(data.getDoctor().getDoctorImage(), context);
    }

    @Override
    public int getViewLayout(SearchResultProblem t) {
        return AppResourceIds.LayoutRes2.cell_faq;
    }

    @Override
    public View inflateView(Context context, SearchResultProblem data, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot false, the parent only supplies layout parameters and the row is not
        // added to it here.
        View view = mInflater.inflate(getViewLayout(data), parent, false);
        view.setBackgroundResource(AppResourceIds.DrawableIds.grouped_list_middle_cell_bkg_40);

        mGeneralProcessor.bindViews(this, view);
        // The foldable part starts hidden, and nothing in this class shows it again.
        foldablePart.setVisibility(View.GONE);

        // Stores the holder on the row under tag_first, so code that has only the view can get
        // back to it.
        view.setTag(AppResourceIds.IdRes2.tag_first, this);

        return view;
    }
}
