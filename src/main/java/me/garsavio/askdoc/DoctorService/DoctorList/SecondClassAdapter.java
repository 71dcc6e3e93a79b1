/*
 * Supplies the rows for the right list of ClinicFilterWindow from the sub-clinics of the current
 * clinic. Row 0 is an All entry that names the parent clinic, and each later row maps to a
 * sub-clinic shifted back by one.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.SecondClassClinicItem;

final class SecondClassAdapter extends BaseAdapter {
    final ClinicFilterWindow filterWindow;

    SecondClassAdapter(ClinicFilterWindow filterWindow) {
        this.filterWindow = filterWindow;
    }

    @Override
    public int getCount() {
        // The list is fully empty, with no All row, when there is no current clinic or it has no
        // sub-clinic list; for example, 2 sub-clinics give 3 rows.
        int count = 0;

        if (filterWindow.mCurrentItem != null
                && filterWindow.mCurrentItem.secondClassClinicItems != null) {
            // All Tab.
            count = 1 + filterWindow.mCurrentItem.secondClassClinicItems.size();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for row 0, and whenever the current clinic or its list is missing.
        if (position != 0 && filterWindow.mCurrentItem != null
                && filterWindow.mCurrentItem.secondClassClinicItems != null) {
            // Idx 0 is All Tab.
            return filterWindow.mCurrentItem.secondClassClinicItems.get(position - 1);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        SecondClassClinicItem two = (SecondClassClinicItem) getItem(position);
        // Row ids are the hashCode of the clinicNo string, with 0 for the All row.
        return two != null ? two.clinicNo.hashCode() : 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClinicFilterWindow.SecondClassViewHolder viewHolder;

        // On first use a row is inflated and its text view is cached in the tag; recycled rows
        // read the tag back.
        if (convertView == null) {
            convertView = LayoutInflater.from(filterWindow.mContext).inflate(
                    AppResourceIds.LayoutRes2.cell_second_class_clinic, null);
            viewHolder = new ClinicFilterWindow.SecondClassViewHolder();
            viewHolder.textView =
                    (TextView) convertView.findViewById(AppResourceIds.IdRes2.second_class_clinic_textview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ClinicFilterWindow.SecondClassViewHolder) convertView.getTag();
        }

        SecondClassClinicItem two = (SecondClassClinicItem) getItem(position);
        if (two != null) {
            viewHolder.textView.setText(two.clinicName);
        } else {
            // The All row's text is all_sub_clinic formatted with the parent clinic's name;
            // mCurrentItem is non-null here because getCount returns 0 without it.
            viewHolder.textView.setText(filterWindow.mContext.getString(
                    AppResourceIds.StringRes2.all_sub_clinic,
                    filterWindow.mCurrentItem.getClinicName()));
        }

        return convertView;
    }
}
