/*
 * Supplies the rows for the left list of ClinicFilterWindow. Row 0 is an All entry, and each later
 * row maps to the window's clinic items shifted back by one. Each row shows a name and an icon,
 * and only the row for the window's current clinic gets a white background.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.WebImageView;
import me.garsavio.model.data.ClinicInfo;

final class FirstClassAdapter extends BaseAdapter {
    final ClinicFilterWindow filterWindow;

    FirstClassAdapter(ClinicFilterWindow filterWindow) {
        this.filterWindow = filterWindow;
    }

    /**
     * The row count is always the clinic count plus one, so 3 clinics give 4 rows; with no
     * clinics, only the All row remains.
     */
    @Override
    public int getCount() {
        // All Tab.
        return filterWindow.mClinicItems == null ? 1 : filterWindow.mClinicItems.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Row 0, and any row when the items are null, returns null, which the rest of this adapter
        // treats as the All entry.
        if (position != 0 && filterWindow.mClinicItems != null) {
            // Idx 0 is All Tab.
            return filterWindow.mClinicItems.get(position - 1);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the clinic ids, with 0 for the All row.
        return getItem(position) != null ? ((ClinicInfo) getItem(position)).getClinicId() : 0l;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClinicFilterWindow.FirstClassViewHolder viewHolder;

        // A new row is inflated and its views are cached in a FirstClassViewHolder tag; recycled
        // rows read that tag instead of searching for the views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(filterWindow.mContext).inflate(
                    AppResourceIds.LayoutRes2.cell_first_class_clinic, null);
            viewHolder = new ClinicFilterWindow.FirstClassViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(AppResourceIds.IdRes2.first_class_clinic_textview);
            viewHolder.webImageView = (WebImageView) convertView.findViewById(AppResourceIds.IdRes2.first_class_clinic_imageview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ClinicFilterWindow.FirstClassViewHolder) convertView.getTag();
        }

        ClinicInfo clinic = (ClinicInfo) getItem(position);
        // The All row uses a local drawable, while clinic rows load their icon from a URL.
        if (clinic == null) {
            viewHolder.webImageView.setVisibility(View.VISIBLE);
            viewHolder.textView.setText(filterWindow.mContext.getString(
                    AppResourceIds.StringRes2.all_clinic));
            viewHolder.webImageView.setImageResource(AppResourceIds.DrawableIds.clinic_00_icon);
        } else {
            viewHolder.textView.setText(clinic.getClinicName());

            viewHolder.webImageView.setVisibility(View.VISIBLE);
            viewHolder.webImageView.setImageURL(clinic.getClinicIcon(),
                    filterWindow.mContext);
        }

        // The null check comes first, so the All row is never highlighted and mCurrentItem is read
        // only for clinic rows.
        if (clinic != null && clinic.getClinicId() == filterWindow.mCurrentItem.getClinicId()) {
            convertView.setBackgroundResource(android.R.color.white);
        } else {
            convertView.setBackgroundResource(AppResourceIds.ColorIds.filter_bkg_gray);
        }

        return convertView;
    }
}
