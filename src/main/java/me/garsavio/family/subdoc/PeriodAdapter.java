/*
 * Right-hand list adapter of the sort popup, listing the period choices from SortWindow.PERIOD. It
 * reads the popup's current sort name and context, and gives each row a click listener carrying
 * that row's period.
 */
package me.garsavio.family.subdoc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class PeriodAdapter extends BaseAdapter {
    final SortWindow parent;

    PeriodAdapter(SortWindow parent) {
        this.parent = parent;
    }

    public final int getCount() {
        // Periods apply only to the price sort, so the list is empty (count 0) until the price
        // entry is the chosen sort name. Once it is, all five periods show.
        if (SortWindow.SORT_NAMES[2].equals(this.parent.mTypeName)) {
            return SortWindow.PERIOD.length;
        }
        return 0;
    }

    public final Object getItem(int position) {
        return SortWindow.PERIOD[position];
    }

    public final long getItemId(int id) {
        // The id is the hash of the period string, not the position.
        return getItem(id).hashCode();
    }

    public final View getView(int position, View view, ViewGroup parentView) {
        TextView textView;
        // Recycled rows keep their TextView in the tag, so findViewById runs only when a row is
        // first inflated.
        if (view == null) {
            view = LayoutInflater.from(this.parent.mContext).inflate(me.garsavio.family.AppResourceIds.LayoutRes2.cell_second_class_clinic, parentView, false);
            textView = (TextView) view.findViewById(me.garsavio.family.AppResourceIds.IdRes2.second_class_clinic_textview);
            view.setTag(textView);
        } else {
            textView = (TextView) view.getTag();
        }
        String item = (String) getItem(position);
        textView.setText(item);
        // The listener is replaced on every bind because a recycled row may now show a different
        // period.
        view.setOnClickListener(new PeriodClickListener(this, item));
        return view;
    }
}
