/*
 * Binds the five TextViews of a lab report row into a ReportViewHolder by resource name, one field
 * per view, so setData can fill them. Each lookup passes getView the field's current value along
 * with the name.
 */
package me.garsavio.knowledge.laboratory;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class LabReportActivity$ReportViewHolder$$Processor<T extends LabReportActivity.ReportViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mTVEnglishName = ((TextView)getView(view, "cell_lab_report_tv_english_name", holder.mTVEnglishName));
        holder.mTVChineseName = ((TextView)getView(view, "cell_lab_report_tv_chinese_name", holder.mTVChineseName));
        holder.mTVValue = ((TextView)getView(view, "cell_lab_report_tv_value", holder.mTVValue));
        holder.mTVUnit = ((TextView)getView(view, "cell_lab_report_tv_unit", holder.mTVUnit));
        holder.mTVHealthy = ((TextView)getView(view, "cell_lab_report_tv_healthy", holder.mTVHealthy));
    }
}
