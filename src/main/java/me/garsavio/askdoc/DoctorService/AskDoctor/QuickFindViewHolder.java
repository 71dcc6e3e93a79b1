/*
 * View holder for one ClinicInfo cell, using the cell_quick_find_item layout. Its two views are
 * bound by id name, and setData writes the clinic's name and icon into them.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.R;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ClinicInfo;

public class QuickFindViewHolder extends G7ViewHolder<ClinicInfo> {

    @ViewBinding(idStr = "department_text")
    protected TextView clinicNameView;

    @ViewBinding(idStr = "department_image")
    protected ImageView iconView;

    @Override
    public int getViewLayout(ClinicInfo info) {
        return R.layout.cell_quick_find_item;
    }

    @Override
    protected void setData(Context context, ClinicInfo info) {
        clinicNameView.setText(info.getClinicName());
        iconView.setImageResource(info.getClinicIconResTrueColor());
        // Scaling both axes to 0.85 draws the icon at 85% size without changing the view's
        // measured layout size.
        iconView.setScaleX(0.85f);
        iconView.setScaleY(0.85f);
    }
}
