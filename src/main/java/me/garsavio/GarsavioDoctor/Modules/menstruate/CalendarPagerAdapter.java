/*
 * Maps pager positions to months and supplies one CalendarFragment per month, with the middle of
 * 2400 pages standing for the current month. It remembers the page the pager makes primary. This
 * lets flush store a month's records in the shared MenstruateInfoManager and then ask that visible
 * page to refresh its check state.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.garsavio.GarsavioDoctor.Modules.menstruate.model.MenstruateRecord;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter {

    public final int COUNT = 2400;
    /**
     * 2400 / 2 = 1200, so index 0 is 1200 months back and index 2399 is 1199 months ahead of the
     * current month.
     */
    public final int START_AT = COUNT / 2;
    private CalendarFragment currentFragment;
    int width;
    int height;

    public CalendarPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CalendarFragment getItem(int position) {
        Date date = getDateAt(position);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH is 0-based, so the +1 gives the fragment a month from 1 to 12.
        CalendarFragment fragment = CalendarFragment.newInstance(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object != currentFragment) {
            try {// the primary item may not be a CalendarFragment
                currentFragment = (CalendarFragment) object;
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        super.setPrimaryItem(container, position, object);
        // Read after the cast attempt, so a primary item that is not a CalendarFragment leaves the
        // previous fragment in place here.
        View view = currentFragment.getView();
        if (view != null) {
            view.post(new CalendarSizeUpdater(this, view));
        }
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Nullable
    public CalendarFragment getCurrentFragment() {
        return currentFragment;
    }

    public Date getDateAt(int position) {
        Calendar c = Calendar.getInstance();
        // Months are added to the current time before the day is set to 1. add clamps the day (day
        // 31 plus one month into a 30-day month becomes day 30), so the month still comes out
        // right. Position 1201 gives the first of next month, and the time of day stays the
        // current one.
        c.add(Calendar.MONTH, position - START_AT);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return new Date(c.getTimeInMillis());
    }

    public boolean isSelectedItemIn(int position) {
        // Compares month keys, so any day in the same month counts as a match.
        String monthKey = MenstruateInfoManager.getMonthKey(CalendarFragment.getSelectedDate());
        String currentKey = MenstruateInfoManager.getMonthKey(getDateAt(position));
        return monthKey.equals(currentKey);
    }

    public void flush(ArrayList<MenstruateRecord> result, Date date) {
        MenstruateInfoManager manager = MenstruateInfoManager.getInstance();
        manager.put(result, date);
        CalendarFragment mCalendar = getCurrentFragment();
        if (mCalendar != null) {
            mCalendar.ensureCheckStatus();
        }
    }

    public int getViewWidth() {
        return width;
    }

    public int getViewHeight() {
        return height;
    }

}
