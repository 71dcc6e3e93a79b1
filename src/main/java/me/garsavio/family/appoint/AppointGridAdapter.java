/*
 * Feeds a three-column grid of appointment time slots, showing one date at a time from a list of
 * dates that each carry their own slots. An index into the date list selects the page: the two
 * date-step methods move it, reload that date's slots and redraw. getCount pads the slot count to
 * whole rows, so the spare cells render blank. Tapping an available slot records it together with
 * the date it was picked on, and the getters expose that selection and a readable label for the
 * date currently shown.
 */
package me.garsavio.family.appoint;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.garsavio.family.AppResourceIds;

public class AppointGridAdapter extends BaseAdapter {
    protected Context mContext;
    /**
     * One entry per bookable date; the constructor reads entry 0, so the list must be non-null and
     * non-empty.
     */
    protected ArrayList<AppointDateTime> mDateTimeList;
    /**
     * The slot list of the date at mCurrentDateIndex, assigned from that date entry's own list.
     */
    protected ArrayList<AppointTimeItem> mTimeItemList;
    /**
     * The date of the page the selection was made on; it stays fixed while the user pages to other
     * dates, unlike getDate.
     */
    protected String mSelectDate;
    protected AppointTimeItem mSelectItem;
    /**
     * Index of the date shown; the step methods keep it between 0 and the last index of
     * mDateTimeList.
     */
    protected int mCurrentDateIndex;

    public AppointGridAdapter(Context context, ArrayList<AppointDateTime> arrayList) {
        this.mContext = context;
        this.mDateTimeList = arrayList;
        this.mCurrentDateIndex = 0;
        updateTimeItemList();
    }

    @Override
    public int getCount() {
        int size;
        if (this.mTimeItemList == null) {
            size = 0;
        } else {
            size = this.mTimeItemList.size();
            // pad the count up to a full row of three cells
            switch (size % 3) {
                // Example: 7 slots give 7 % 3 = 1, so 9 cells are reported; 8 slots also give 9; 6
                // slots stay at 6.
                case 1:
                    size += 2;
                    break;
                case 2:
                    size++;
                    break;
            }
        }
        return size;
    }

    @Override
    public Object getItem(int index) {
        // Padding positions past the real slots, and negative positions, return null, which
        // getView draws as an empty white cell and selectItem rejects.
        return (index < this.mTimeItemList.size() && index >= 0) ? this.mTimeItemList.get(index) : null;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup container) {
        View contentView = view;
        // Cells are recycled, so every branch below sets the background (and, for slots, the text
        // colour), so that no style carries over from a slot shown earlier.
        if (contentView == null) {
            contentView = LayoutInflater.from(this.mContext).inflate(AppResourceIds.LayoutRes2.cell_appoint_time, null);
        }
        TextView textView = (TextView) contentView;
        textView.setGravity(Gravity.CENTER);
        Object item = getItem(index);
        if (item == null) {
            textView.setText("");
            textView.setBackgroundResource(android.R.color.white);
        } else {
            AppointTimeItem timeItem = (AppointTimeItem) item;
            textView.setText(timeItem.time);
            if (timeItem.available) {
                // Only available slots can be highlighted; the comparison uses
                // AppointTimeItem.equals against the stored selection.
                if (item.equals(this.mSelectItem)) {
                    textView.setBackgroundResource(AppResourceIds.ColorRes2.button_bkg_green_solid_normal);
                    textView.setTextColor(this.mContext.getResources().getColor(AppResourceIds.ColorRes2.text_white));
                } else {
                    textView.setBackgroundResource(android.R.color.white);
                    textView.setTextColor(this.mContext.getResources().getColor(AppResourceIds.ColorRes2.text_black));
                }
            } else {
                // Slots that are not available get the grey style, whether or not they match the
                // selection.
                textView.setBackgroundResource(AppResourceIds.ColorRes2.stroke_default);
                textView.setTextColor(this.mContext.getResources().getColor(AppResourceIds.ColorRes2.select_gray));
            }
        }
        return contentView;
    }

    protected void updateTimeItemList() {
        // A null entry at the current index leaves the previous slot list in place.
        AppointDateTime dateTime = this.mDateTimeList.get(this.mCurrentDateIndex);
        if (dateTime != null) {
            this.mTimeItemList = dateTime.timeList;
        }
    }

    /**
     * Moves to the next entry in the list (index plus one), and does nothing on the last entry.
     */
    public void goBackwardDate() {
        if (this.mCurrentDateIndex < this.mDateTimeList.size() - 1) {
            this.mCurrentDateIndex++;
            updateTimeItemList();
            notifyDataSetChanged();
        }
    }

    /**
     * Moves to the previous entry (index minus one), and does nothing at index 0.
     */
    public void goForwardDate() {
        if (this.mCurrentDateIndex > 0) {
            this.mCurrentDateIndex--;
            updateTimeItemList();
            notifyDataSetChanged();
        }
    }

    public boolean canGoForward() {
        return this.mCurrentDateIndex > 0;
    }

    public boolean canGoBackward() {
        // Uses the same bound as goBackwardDate: true while a later entry exists.
        return this.mCurrentDateIndex < this.mDateTimeList.size() + -1;
    }

    public boolean selectItem(int itemIndex) {
        boolean res = false;
        Object item = getItem(itemIndex);
        // Padding cells, unavailable slots and a second tap on the slot already selected all
        // return false and leave the selection unchanged.
        if (item != null && (item instanceof AppointTimeItem) && ((AppointTimeItem) item).available && !item.equals(this.mSelectItem)) {
            this.mSelectItem = (AppointTimeItem) item;
            // The date is captured from the page shown at the moment of selection.
            this.mSelectDate = this.mDateTimeList.get(this.mCurrentDateIndex).date;
            notifyDataSetChanged();
            res = true;
        }
        return res;
    }

    public String getDateStr() {
        String date = getDate();
        try {
            Date dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateObj);
            // Calendar field 2 is MONTH, counted from zero, hence the +1; field 5 is DAY_OF_MONTH.
            // A date in the third month on day 8 yields month 3, day 8, then the weekday label.
            return String.format("%d月%d日  %s", calendar.get(2) + 1, calendar.get(5), getWeekStr(calendar));
        } catch (Exception e) {
            // Any exception, such as a date string not in yyyy-MM-dd form, makes the label null.
            e.printStackTrace();
            return null;
        }
    }

    public String getDate() {
        String dateStr = null;
        if (this.mDateTimeList != null && this.mCurrentDateIndex >= 0 && this.mCurrentDateIndex < this.mDateTimeList.size()) {
            dateStr = this.mDateTimeList.get(this.mCurrentDateIndex).date;
        }
        return dateStr;
    }

    public String getWeekStr(Calendar calendar) {
        String weekDayStr;
        // Field 7 is DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday; the default branch returns
        // the same label as case 2.
        switch (calendar.get(7)) {
            case 1:
                weekDayStr = "星期日";
                break;
            case 2:
                weekDayStr = "星期一";
                break;
            case 3:
                weekDayStr = "星期二";
                break;
            case 4:
                weekDayStr = "星期三";
                break;
            case 5:
                weekDayStr = "星期四";
                break;
            case 6:
                weekDayStr = "星期五";
                break;
            case 7:
                weekDayStr = "星期六";
                break;
            default:
                weekDayStr = "星期一";
                break;
        }
        return weekDayStr;
    }

    public String getSelectTime() {
        // Null until a slot has been selected; the same holds for getSelectedTimeId.
        return this.mSelectItem != null ? this.mSelectItem.time : null;
    }

    public String getSelectDate() {
        return this.mSelectDate;
    }

    public String getSelectedTimeId() {
        return this.mSelectItem != null ? this.mSelectItem.id : null;
    }
}
