/*
 * Left-hand list adapter of the sort popup, listing SortWindow.SORT_NAMES. The entry equal to the
 * popup's current mTypeName is drawn on white and the rest on the gray filter background. Each row
 * gets a click listener for its name.
 */
package me.garsavio.family.subdoc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.family.AppResourceIds;

final class SortNameAdapter extends BaseAdapter {
    final SortWindow parent;

    SortNameAdapter(SortWindow parent) {
        this.parent = parent;
    }

    public final int getCount() {
        return SortWindow.SORT_NAMES.length;
    }

    public final Object getItem(int position) {
        return SortWindow.SORT_NAMES[position];
    }

    public final long getItemId(int id) {
        return getItem(id).hashCode();
    }

    public final View getView(int position, View view, ViewGroup parentView) {
        TextView textView;
        // A new row is inflated only when none is recycled, and its TextView is kept in the tag
        // for later binds.
        if (view == null) {
            view = LayoutInflater.from(this.parent.mContext).inflate(
                    AppResourceIds.LayoutRes2.cell_first_class_clinic, parentView, false);
            textView = (TextView) view.findViewById(
                    AppResourceIds.IdRes2.first_class_clinic_textview);
            view.setTag(textView);
        } else {
            textView = (TextView) view.getTag();
        }
        String item = (String) getItem(position);
        textView.setText(item);
        // Both branches set a background because a recycled row may have been highlighted. The
        // initial mTypeName matches none of the names, so no row starts highlighted.
        if (item.equals(this.parent.mTypeName)) {
            view.setBackgroundResource(android.R.color.white);
        } else {
            view.setBackgroundResource(AppResourceIds.ColorRes2.filter_bkg_gray);
        }
        // A fresh listener on each bind ties the row to the name it now shows.
        view.setOnClickListener(new SortNameClickListener(this, item));
        return view;
    }
}
