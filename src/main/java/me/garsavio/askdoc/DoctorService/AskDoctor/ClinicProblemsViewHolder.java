/*
 * Draws a ClinicProblem as a row of a grouped list. inflateView inflates the grouped cell, nests
 * the search-result content layout in its container, then binds titleView through the processor
 * that ProcessorRegistry returns for this class. setData writes the problem text into that title,
 * so inflateView must run first.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.model.data.ClinicProblem;

public class ClinicProblemsViewHolder extends G7ViewHolder<ClinicProblem> {

    /**
     * Each holder instance looks up its processor at construction, using the holder's runtime
     * class.
     */
    GeneralProcessor mGeneralProcessor = (GeneralProcessor) ProcessorRegistry
            .adaptProcessor(getClass());

    @ViewBinding(idStr = "cell_searchresult_problem_textview_title")
    protected TextView titleView;

    @Override
    public int getViewLayout(ClinicProblem object) {
        return AppResourceIds.LayoutRes2.cell_grouped_lisview_middle;
    }

    @Override
    public View inflateView(Context context, ClinicProblem object,
            ViewGroup parentView) {
        View view = super.inflateView(context, object, parentView);

        RelativeLayout container = (RelativeLayout) view
                .findViewById(AppResourceIds.IdRes2.cell_groupedlistview_layout_container);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The content is inflated with no parent, so the RelativeLayout params set next give it
        // full width and wrapped height inside the container.
        View content = inflater.inflate(
                AppResourceIds.LayoutRes2.cell_searchresult_problem, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        content.setLayoutParams(lp);
        container.addView(content);

        // Binding runs after the content is added, because titleView belongs to the nested layout
        // and is looked up from the outer row view.
        this.mGeneralProcessor.bindViews(this, view);

        return view;
    }

    @Override
    protected void setData(Context context, ClinicProblem data) {
        this.titleView.setText(data.getProblem());
    }
}
