/*
 * Binds the disease row's only TextView, found by the resource name "cell_tv_text", into the
 * holder's mTVDiseaseName field.
 */
package me.garsavio.knowledge.laboratory;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class LabReportActivity$DiseaseViewHolder$$Processor<T extends LabReportActivity.DiseaseViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mTVDiseaseName = ((TextView)getView(view, "cell_tv_text", holder.mTVDiseaseName));
    }
}
