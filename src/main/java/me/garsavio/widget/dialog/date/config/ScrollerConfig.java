package me.garsavio.widget.dialog.date.config;

import android.graphics.Color;

import me.garsavio.widget.dialog.date.data.Type;
import me.garsavio.widget.dialog.date.data.WheelCalendar;

/**
 * Settings of one date scroller: which wheels show, the unit after each number, the range and the
 * first date shown. A bound of 0 millis means no bound.
 */
public class ScrollerConfig {

    /**
     * Lowest year when there is no min bound.
     */
    public static final int DEFAULT_MIN_YEAR = 1900;
    /**
     * With no max bound, the last year is the current year plus this value.
     */
    public static final int DEFAULT_MAX_YEAR_AHEAD = 100;

    public Type mType = Type.YEAR_MONTH_DAY;
    public String mTitleString = "选择日期";
    public String mCancelString = "取消";
    public String mSureString = "确定";
    public String mYear = "年";
    public String mMonth = "月";
    public String mDay = "日";
    public String mHour = "时";
    public String mMinute = "分";
    /**
     * Default true: wheels wrap around from their last item to their first.
     */
    public boolean cyclic = true;
    public int mWheelTVNormalColor = Color.DKGRAY;
    public float mWheelTVSize = 16;
    /**
     * 0 millis marks no bound; see WheelCalendar.isNoRange.
     */
    public WheelCalendar mMinCalendar = new WheelCalendar(0);
    public WheelCalendar mMaxCalendar = new WheelCalendar(0);
    /**
     * Taken when the config is created; showDateDialog replaces it.
     */
    public WheelCalendar mCurrentCalendar = new WheelCalendar(System.currentTimeMillis());
}
