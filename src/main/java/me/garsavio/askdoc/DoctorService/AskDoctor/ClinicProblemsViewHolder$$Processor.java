/*
 * Binds ClinicProblemsViewHolder's titleView by looking up
 * "cell_searchresult_problem_textview_title" inside the given row view, passing the current field
 * along.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ClinicProblemsViewHolder$$Processor<T extends ClinicProblemsViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.titleView = (TextView) getView(view, "cell_searchresult_problem_textview_title", holder.titleView);
    }

}
