/*
 * Supplies seven single-character weekday cells, starting with Sunday, for a week header in
 * appointment views. Each cell inflates or reuses the cell_appoint_week layout, sets a white
 * background and the day text, and colors weekend days differently from weekdays.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.family.R;

public final class WeekAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Index 0 is Sunday and index 6 is Saturday, so a grid using this adapter lays out weeks from
     * Sunday.
     */
    private String[] weekList = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekAdapter(Context context) {
        this.mContext = context;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.weekList.length;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Positions outside 0 to 6 return null rather than throwing.
        if (position < this.weekList.length && position >= 0) {
            return this.weekList[position];
        }
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View cellView;
        // A recycled view is reused as is and inflated only when none is given; it must be the
        // same RelativeLayout root because it is cast below.
        if (view == null) {
            cellView = LayoutInflater.from(this.mContext).inflate(R.layout.cell_appoint_week, (ViewGroup) null);
        } else {
            cellView = view;
        }
        RelativeLayout cellRelative = (RelativeLayout) cellView;
        // Background and text color are set on every bind so that a recycled cell does not keep a
        // previous day's styling.
        cellRelative.setBackgroundResource(android.R.color.white);
        TextView itemTv = (TextView) cellRelative.findViewById(R.id.appoint_week_title);
        String item = (String) getItem(position);
        itemTv.setText(item);
        // weekend days are highlighted
        if ("六".equals(item) || "日".equals(item)) {
            itemTv.setTextColor(this.mContext.getResources().getColor(R.color.text_green));
        } else {
            itemTv.setTextColor(this.mContext.getResources().getColor(R.color.text_black_2));
        }
        return cellView;
    }
}
