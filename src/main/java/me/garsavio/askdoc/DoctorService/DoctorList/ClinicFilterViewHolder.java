package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ClinicInfo;

/**
 * Shows one clinic in a filter list as its name beside its icon, using the cell_filter layout for
 * every item. The two view fields are filled by the generated processor before setData runs.
 */
public class ClinicFilterViewHolder extends G7ViewHolder<ClinicInfo> {

    @ViewBinding(idStr = "filter_iv")
    ImageView mImageView;

    @ViewBinding(idStr = "filter_tv")
    TextView mTextView;

    @Override
    public int getViewLayout(ClinicInfo data) {
        return AppResourceIds.layout.cell_filter;
    }

    @Override
    protected void setData(Context context, ClinicInfo data) {
        this.mTextView.setText(data.getClinicName());
        this.mImageView.setImageResource(data.getClinicIconRes());
        // Visibility is set on every bind, so the icon shows whatever state a reused cell's view
        // was left in.
        this.mImageView.setVisibility(View.VISIBLE);
    }
}
