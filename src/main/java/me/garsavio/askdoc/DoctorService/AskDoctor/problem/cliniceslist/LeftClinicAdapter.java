/*
 * Lists the dialog's first-level clinics from its mClinicItems, reading the list on every call and
 * highlighting the row whose clinic id matches mCurrentItem. Rows are recycled through a holder
 * kept in the view tag, so each bind resets text, icon and background. A list that isListEmpty
 * reports empty yields no rows, and a null entry renders as an "all clinic" row with a bundled
 * icon.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.emoji.TextFormatUtils;
import me.garsavio.base.image.WebImageView;
import me.garsavio.model.data.ClinicInfo;

final class LeftClinicAdapter extends BaseAdapter {
    final ClinicScrollerDialog dialog;

    LeftClinicAdapter(ClinicScrollerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getCount() {
        int count;
        if (!TextFormatUtils.isListEmpty(dialog.mClinicItems)) {
            count = dialog.mClinicItems.size();
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public final Object getItem(int position) {
        Object item;
        if (!TextFormatUtils.isListEmpty(dialog.mClinicItems)) {
            item = dialog.mClinicItems.get(position);
        } else {
            item = null;
        }

        return item;
    }

    @Override
    public final long getItemId(int position) {
        long id;
        if (this.getItem(position) != null) {
            id = ((ClinicInfo) this.getItem(position)).getClinicId();
        } else {
            id = 0L;
        }

        return id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ClinicScrollerDialog.FirstClassViewHolder holder;
        // Views are looked up only on a fresh inflate; reused rows get them back from the holder
        // in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(dialog.mAppContext).inflate(AppResourceIds.LayoutRes2.cell_first_class_clinic, null);
            holder = new ClinicScrollerDialog.FirstClassViewHolder();
            holder.textView = (TextView) convertView.findViewById(AppResourceIds.IdRes2.first_class_clinic_textview);
            holder.webImageView = (WebImageView) convertView.findViewById(AppResourceIds.IdRes2.first_class_clinic_imageview);
            convertView.setTag(holder);
        } else {
            holder = (ClinicScrollerDialog.FirstClassViewHolder) convertView.getTag();
        }

        ClinicInfo item = (ClinicInfo) this.getItem(position);
        // A null entry shows the "all clinic" string with a bundled icon and always gets the gray
        // background below.
        if (item == null) {
            holder.webImageView.setVisibility(View.VISIBLE);
            holder.textView.setText(dialog.mAppContext.getString(AppResourceIds.StringRes2.all_clinic));
            holder.webImageView.setImageResource(AppResourceIds.DrawableIds.clinic_00_icon);
        } else {
            holder.textView.setText(item.getClinicName());
            holder.webImageView.setVisibility(View.VISIBLE);
            holder.webImageView.setImageURL(item.getClinicIcon(), dialog.mAppContext);
            // The background is set on every bind because a recycled row keeps its old one; this
            // comparison needs mCurrentItem to be non-null whenever a real clinic is shown.
            if (item.getClinicId() == dialog.mCurrentItem.getClinicId()) {
                convertView.setBackgroundResource(android.R.color.white);
            } else {
                convertView.setBackgroundResource(AppResourceIds.ColorIds.filter_bkg_gray);
            }

            return convertView;
        }

        convertView.setBackgroundResource(AppResourceIds.ColorIds.filter_bkg_gray);
        return convertView;
    }
}
