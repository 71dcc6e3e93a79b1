/*
 * Lists the sub-clinics of the dialog's current first-level clinic, with a leading row at position
 * 0 standing for all of them. Row views are kept per position in viewCache instead of through
 * convertView. The dialog's mSecondIndex names one row whose selected icon is shown on its next
 * bind and recorded in mSelectedViews.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.SecondClassClinicItem;

final class RightClinicAdapter extends BaseAdapter {
    final ClinicScrollerDialog dialog;
    // Row views are cached by position instead of being recycled.
    HashMap<Integer, View> viewCache;

    RightClinicAdapter(ClinicScrollerDialog dialog) {
        this.dialog = dialog;
        this.viewCache = new HashMap<>();
    }

    @Override
    public final int getCount() {
        int count;
        if (dialog.mCurrentItem != null && dialog.mCurrentItem.secondClassClinicItems != null) {
            // One extra row for the "all" entry: 4 sub-clinics give 5 rows, and no current clinic
            // or sub-list gives 0.
            count = dialog.mCurrentItem.secondClassClinicItems.size() + 1;
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public final Object getItem(int position) {
        Object item;
        // Position 0 maps to null for the "all" row; position n reads sub-item n-1, e.g. position
        // 3 is index 2.
        if (position == 0) {
            item = null;
        } else if (dialog.mCurrentItem != null && dialog.mCurrentItem.secondClassClinicItems != null) {
            item = (SecondClassClinicItem) dialog.mCurrentItem.secondClassClinicItems.get(position - 1);
        } else {
            item = null;
        }

        return item;
    }

    @Override
    public final long getItemId(int position) {
        long id = 0L;
        SecondClassClinicItem item;
        if ((item = (SecondClassClinicItem) this.getItem(position)) != null) {
            // The row id is the clinic number's hash code, and the null "all" row gets 0.
            id = (long) item.clinicNo.hashCode();
        }

        return id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ClinicScrollerDialog.SecondClassViewHolder holder;
        // A cached view is reused only for the same position; the cache is not cleared here when
        // the current clinic changes, so text is rewritten on every bind.
        if (this.viewCache.get(position) == null) {
            rowView = LayoutInflater.from(dialog.mAppContext).inflate(AppResourceIds.LayoutRes2.cell_second_class_clinic, null);
            holder = new ClinicScrollerDialog.SecondClassViewHolder();
            holder.textView = (TextView) rowView.findViewById(AppResourceIds.IdRes2.second_class_clinic_textview);
            rowView.setTag(holder);
            this.viewCache.put(position, rowView);
        } else {
            rowView = this.viewCache.get(position);
            holder = (ClinicScrollerDialog.SecondClassViewHolder) rowView.getTag();
        }

        SecondClassClinicItem item = (SecondClassClinicItem) this.getItem(position);
        if (item != null) {
            holder.textView.setText(item.clinicName);
        } else {
            // The "all" row text includes the current clinic's name; mCurrentItem is non-null here
            // because getCount is 0 otherwise.
            holder.textView.setText(dialog.mAppContext.getString(AppResourceIds.StringRes2.all_sub_clinic, dialog.mCurrentItem.getClinicName()));
        }

        // Applies the pending preselection once: after the icon is shown and recorded,
        // mSecondIndex is set to -1 so later binds of that row don't add it again.
        if (dialog.mSecondIndex >= 0 && position == dialog.mSecondIndex) {
            ImageView selectedIcon = (ImageView) rowView.findViewById(AppResourceIds.IdRes2.second_class_iv_ic);
            selectedIcon.setVisibility(View.VISIBLE);
            dialog.mSelectedViews.add(selectedIcon);
            dialog.mSecondIndex = -1;
        }

        return rowView;
    }
}
