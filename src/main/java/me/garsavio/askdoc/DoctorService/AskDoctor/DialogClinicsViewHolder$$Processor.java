/*
 * Binds DialogClinicsViewHolder's clinic name, default-selection tip, icon and selected mark by
 * looking each one up by resource name inside the row view. The current field value is passed to
 * every lookup.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class DialogClinicsViewHolder$$Processor<T extends DialogClinicsViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.clinicNameView = (TextView) getView(view, "clinic_list_tv_clinic_name", holder.clinicNameView);
		holder.defaultSelectedTip = (TextView) getView(view, "clinic_list_default_select_tip", holder.defaultSelectedTip);
        holder.iconView = (ImageView) getView(view, "clinic_list_iv_icon", holder.iconView);
        holder.selectedView = (ImageView) getView(view, "clinic_list_iv_selected", holder.selectedView);

    }

}
