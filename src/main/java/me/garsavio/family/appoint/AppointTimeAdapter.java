/*
 * Grid adapter for the bookable time slots of the date currently shown, drawing each
 * AppointTimeItem as its period plus a remaining count and tracking one selected slot. selectItem
 * records the tapped slot and its date in the inherited mSelectItem and mSelectDate and triggers a
 * redraw. getView then colours each cell by whether the slot has places left and whether it equals
 * the selection, and getSelectTime reports the selected period.
 */
package me.garsavio.family.appoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.family.AppResourceIds;

public final class AppointTimeAdapter extends AppointGridAdapter {

    public AppointTimeAdapter(Context context, ArrayList<AppointDateTime> list) {
        super(context, list);
    }

    @Override
    public final int getCount() {
        // A null list is treated as empty rather than failing.
        return mTimeItemList == null ? 0 : mTimeItemList.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TimeViewHolder holder;
        View view;
        // Recycled cells reuse the holder stored in their tag, so findViewById runs only when a
        // cell is first inflated.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(AppResourceIds.LayoutRes2.cell_add_reg_time, null);
            holder = new TimeViewHolder();
            holder.time = (TextView) view.findViewById(AppResourceIds.IdRes2.add_reg_time_tv_time);
            holder.remainNum = (TextView) view.findViewById(AppResourceIds.IdRes2.add_reg_time_tv_remain_num);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TimeViewHolder) view.getTag();
        }
        Object timeItem = getItem(position);
        AppointTimeItem time = (AppointTimeItem) timeItem;
        holder.time.setText(time.period);
        // The remaining count fills the format argument of remain_add_reg_num, e.g. remainCount 3
        // is formatted into that string as 3.
        holder.remainNum.setText(mContext.getString(AppResourceIds.StringRes2.remain_add_reg_num, time.remainCount));
        if (time.remainCount > 0) {
            // Selection is found by equals, so after selectItem and notifyDataSetChanged only the
            // new slot gets the green background and white text, while the previous one reverts to
            // white.
            if (timeItem.equals(this.mSelectItem)) {
                view.setBackgroundResource(AppResourceIds.ColorRes2.button_bkg_green_solid_normal);
                holder.time.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.text_white));
                holder.remainNum.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.text_white));
            } else {
                view.setBackgroundResource(android.R.color.white);
                holder.time.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.text_black));
                holder.remainNum.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.button_bkg_green_solid_normal));
            }
        } else {
            // fully booked slots are shown greyed out
            view.setBackgroundResource(AppResourceIds.ColorRes2.stroke_default);
            holder.time.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.text_gray));
            holder.remainNum.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.text_gray));
        }
        return view;
    }

    @Override
    public final String getSelectTime() {
        // Returns null until a slot has been selected.
        if (mSelectItem != null) {
            return mSelectItem.period;
        }
        return null;
    }

    @Override
    public final boolean selectItem(int position) {
        Object time = getItem(position);
        // The tap is refused, returning false with no redraw, when the item is not an
        // AppointTimeItem, has no places left (remainCount 0 or below) or is already selected;
        // true means the selection changed.
        if (time == null || !(time instanceof AppointTimeItem) || ((AppointTimeItem) time).remainCount <= 0 || time.equals(this.mSelectItem)) {
            return false;
        }
        this.mSelectItem = (AppointTimeItem) time;
        // The date is taken from the entry at mCurrentDateIndex at tap time, so the stored pair
        // reflects the date shown when the slot was picked.
        this.mSelectDate = this.mDateTimeList.get(this.mCurrentDateIndex).date;
        notifyDataSetChanged();
        return true;
    }

    public static final class TimeViewHolder {
        TextView remainNum;
        TextView time;
    }

}
