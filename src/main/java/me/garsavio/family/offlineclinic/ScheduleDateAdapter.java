/*
 * Supplies the cells of a month calendar grid for appointment dates. getCount adds blank lead
 * cells for the weekday the month starts on ("7" means none), one cell per day, and blank padding
 * up to a multiple of seven. getItem maps a grid position back to a day entry or to null. getView
 * styles each cell by its status and the selection; when the shown month is today's month, it also
 * marks today and grays earlier days. selectItem records a tapped day only when it can be booked,
 * and the redraw then highlights it.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.family.AppResourceIds;

/**
 * 注册预约页面日期表适配器
 */
public final class ScheduleDateAdapter extends BaseAdapter {

    /**
     * Set as a side effect of getCount and used as the bound in getItem; before any getCount call
     * it is 0, so getItem returns null.
     */
    private int listSize = 0;// 日历表里有数据的单元格数量
    private String today = "0";// 今天的日期
    protected ArrayList<ScheduleDayDetail> mDateList = new ArrayList<ScheduleDayDetail>();
    protected ScheduleDayDetail mSelectItem;
    private AppointDateDetail mAppointDateDetail;
    /**
     * Compared with the first seven characters of todayDate to decide whether the shown month is
     * the current one.
     */
    private String month;// 当前显示的年月
    protected Context mContext;

    public ScheduleDateAdapter(Context context, AppointDateDetail appointDateDetail, String month) {
        this.mContext = context;
        this.mDateList = appointDateDetail.mDateList;
        mAppointDateDetail = appointDateDetail;
        // Takes the characters at index 8 and 9 of todayDate; a shorter string throws
        // StringIndexOutOfBoundsException.
        this.today = appointDateDetail.todayDate.substring(8, 10);// 截取今天的日期
        this.month = month;
    }

    public final void changeData(AppointDateDetail appointDateDetail, String month) {
        if (appointDateDetail != null) {
            mAppointDateDetail = appointDateDetail;
            mDateList = appointDateDetail.mDateList;
            this.month = month;
        } else {
            // On null input only the detail object is replaced; the previous mDateList and month
            // stay in place.
            mAppointDateDetail = new AppointDateDetail();
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {

        // Example: startDayOfWeek "3" with 30 entries gives listSize 33, and 33 % 7 = 5 pads it to
        // 35. With "7" and 30 entries, listSize is 30, and 30 % 7 = 2 also pads to 35. A
        // non-numeric value throws NumberFormatException.
        if (!"7".equals(mAppointDateDetail.startDayOfWeek)) {
            listSize = mDateList.size() + Integer.parseInt(mAppointDateDetail.startDayOfWeek);// 日历表里不算没有数据的单元格的数据数量
        } else {
            listSize = mDateList.size();
        }
        // 补齐到7的倍数，listSize本身不变
        int count = listSize;
        // Each case adds 7 minus the remainder, so the grid always ends on a full week.
        switch (listSize % 7) {
            case 0:// 7的倍数
                return listSize;
            case 1:// 余1
                count = listSize + 6;
                break;
            case 2:// 余2
                count = listSize + 5;
                break;
            case 3:// 余3
                count = listSize + 4;
                break;
            case 4:// 余4
                count = listSize + 3;
                break;
            case 5:// 余5
                count = listSize + 2;
                break;
            case 6:// 余6
                count = listSize + 1;
                break;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {

        if (position < listSize && position >= 0) {
            if ("7".equals(mAppointDateDetail.startDayOfWeek)) { // start in month are Sunday
                // With no lead cells, position maps straight to the list index; position <
                // listSize already keeps it inside mDateList.
                if (position <= mAppointDateDetail.daysOfMonth) {
                    return mDateList.get(position);
                }
            } else {
                int startIndex = Integer.parseInt(mAppointDateDetail.startDayOfWeek);
                // 中间的28-31天内，与前面无数据的一段比较，算出日历表这个position对应的日期数据
                if (position >= startIndex && position < startIndex + mAppointDateDetail.daysOfMonth) {
                    return mDateList.get(position - startIndex);
                }
            }
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        DateViewHolder cacheView = null;
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(AppResourceIds.LayoutRes2.cell_appoint_date, null);
        } else {
            view = convertView;
        }
        LinearLayout layReservationCell = (LinearLayout) view;
        // Resets the background first, because a recycled cell may still carry the green selected
        // background.
        layReservationCell.setBackgroundResource(AppResourceIds.ColorRes2.white);
        // A fresh holder is built on each call and looks up both text views again.
        cacheView = new DateViewHolder();
        cacheView.dateItemNumTV = (TextView) layReservationCell.findViewById(AppResourceIds.IdRes2.appoint_date_num);
        cacheView.dateItemStatusTV = (TextView) layReservationCell.findViewById(AppResourceIds.IdRes2.appoint_date_status);
        Object item = getItem(position);
        // Lead and padding cells show no number and no status.
        if (item == null) {
            cacheView.dateItemNumTV.setText("");
            cacheView.dateItemStatusTV.setText("");
        } else {
            ScheduleDayDetail detail = (ScheduleDayDetail) item;
            cacheView.dateItemNumTV.setText(detail.scheduleDay);
            String status = detail.status;
            if ("available".equals(status)) {
                cacheView.dateItemStatusTV.setText(AppResourceIds.StringRes2.appoint);
                // The selected day gets a green background and white text; other available days
                // get green status text on white.
                if (item.equals(mSelectItem)) {
                    layReservationCell.setBackgroundResource(AppResourceIds.ColorRes2.button_bkg_green_solid_normal);
                    cacheView.dateItemNumTV.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.text_white));
                    cacheView.dateItemStatusTV.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.text_white));
                    cacheView.dateItemStatusTV.setVisibility(View.VISIBLE);
                } else {
                    layReservationCell.setBackgroundResource(AppResourceIds.ColorRes2.white);
                    cacheView.dateItemStatusTV.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.text_green_2));
                    cacheView.dateItemNumTV.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.text_black));
                    cacheView.dateItemStatusTV.setVisibility(View.VISIBLE);
                }
            } else if ("full".equals(status)) {
                cacheView.dateItemStatusTV.setText(AppResourceIds.StringRes2.full);
                cacheView.dateItemNumTV.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.text_black));
                cacheView.dateItemStatusTV.setVisibility(View.VISIBLE);
                cacheView.dateItemStatusTV.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.text_gray_10));
            } else if ("forbid".equals(status)) {
                layReservationCell.setBackgroundResource(AppResourceIds.ColorRes2.white);
                cacheView.dateItemNumTV.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.text_black));
                cacheView.dateItemStatusTV.setVisibility(View.INVISIBLE);
            }

            // Today and past-day styling applies only when the shown month equals today's month.
            // The "today" label replaces the status text, and days earlier than today turn gray
            // with the status hidden. For example, with today "15", day "09" becomes gray. Both
            // values are parsed as integers.
            if (month.equals(mAppointDateDetail.todayDate.substring(0, 7))) {
                if (today.equals(detail.scheduleDay)) {
                    cacheView.dateItemStatusTV.setVisibility(View.VISIBLE);
                    cacheView.dateItemStatusTV.setText(AppResourceIds.StringRes2.today);
                    cacheView.dateItemStatusTV.setTextColor(mContext.getResources().getColor(
                            AppResourceIds.ColorRes2.text_gray_10));
                }

                if (!TextUtils.isEmpty(cacheView.dateItemNumTV.getText().toString())
                        && Integer.parseInt(cacheView.dateItemNumTV.getText().toString()) < Integer.parseInt(today)) {
                    cacheView.dateItemNumTV.setTextColor(mContext.getResources().getColor(AppResourceIds.ColorRes2.text_gray_10));
                    cacheView.dateItemStatusTV.setVisibility(View.INVISIBLE);
                }
            }
        }
        return view;
    }

    /**
     * 点击day item类容
     */
    public final boolean selectItem(int position) {
        // Example: in the current month with today "15", an available day "15" is selected, but
        // "14" is not. In any other month, every available day passes. A parse error is caught and
        // gives false.
        Object item = getItem(position);
        if (item != null && item instanceof ScheduleDayDetail) {
            ScheduleDayDetail detail = (ScheduleDayDetail) item;
            try {
                if ("available".equals(detail.status) && (!month.equals(mAppointDateDetail.todayDate.substring(0, 7))
                        || Integer.parseInt(today) <= Integer.parseInt(detail.scheduleDay))) {
                    mSelectItem = (ScheduleDayDetail) item;
                    notifyDataSetChanged();
                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Holds the day-number and status text views of one cell.
     */
    public static final class DateViewHolder {
        TextView dateItemNumTV;
        TextView dateItemStatusTV;
    }

}
