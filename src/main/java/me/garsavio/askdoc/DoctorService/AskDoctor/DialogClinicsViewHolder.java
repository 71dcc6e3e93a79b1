/*
 * Draws a ClinicInfo as a row of a clinic picker with a name, an icon, a selected mark and a
 * default-selection tip. setData fills the name and icon. setSelectedView and
 * setDefaultSelectedTip switch the two markers, and selecting a row also hides the tip.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.data.ClinicManager;

public class DialogClinicsViewHolder extends G7ViewHolder<ClinicInfo> {
    @ViewBinding(idStr = "clinic_list_iv_icon")
    protected ImageView iconView;
    @ViewBinding(idStr = "clinic_list_tv_clinic_name")
    protected TextView clinicNameView;
    @ViewBinding(idStr = "clinic_list_iv_selected")
    protected ImageView selectedView;
	@ViewBinding(idStr = "clinic_list_default_select_tip")
	protected TextView defaultSelectedTip;

    @Override
    public int getViewLayout(ClinicInfo object) {
        return AppResourceIds.LayoutRes2.cell_clinics_list;
    }

    @Override
    protected void setData(Context context, ClinicInfo data) {
        clinicNameView.setText(data.getClinicName());
        // Clinic ids map to ClinicManager.clinicIcons starting at 1, so id 1 uses index 0. With 10
        // icons, ids 1 to 10 get their own icon, while 0, negative ids and 11 or more fall back to
        // the default icon.
        if (data.getClinicId() - 1 < ClinicManager.clinicIcons.length && data.getClinicId() > 0) {
            iconView.setImageResource(ClinicManager.clinicIcons[data.getClinicId() - 1]);
        } else {
            iconView.setImageResource(AppResourceIds.DrawableIds.clinic_00_icon);
        }
    }

    public void setSelectedView(boolean selected) {
		// Selecting a row hides the tip, but deselecting does not show it again; only
		// setDefaultSelectedTip restores it. INVISIBLE keeps the view's space, so the row layout
		// does not shift.
		if (selected) {
			defaultSelectedTip.setVisibility(View.INVISIBLE);
		}
		selectedView.setVisibility(selected? View.VISIBLE: View.INVISIBLE);

    }

	public void setDefaultSelectedTip(boolean isShow) {
	  	defaultSelectedTip.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);	
	}
}
