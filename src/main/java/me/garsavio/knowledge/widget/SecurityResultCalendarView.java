/*
 * Draws a month grid: a header row of weekday labels above six rows of day cells, each day
 * coloured as a period day, an interval day or a normal day from the cycle given to setData.
 * onMeasure sizes the grid from the screen width and rebuilds the CalendarStyle paints. onDraw
 * calls calculateDate to place the shown month, then tests each day with isMentrualDays and
 * isIntervalDate. One Calendar instance is shared by every method, and each re-seeds it from
 * curDate before use. clickLeftMonth and clickRightMonth move curDate by one month and redraw.
 */
package me.garsavio.knowledge.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class SecurityResultCalendarView extends View {
    /**
     * Holds colours, paints and cell geometry. The constructor runs init while gridWidth is still
     * 0, so all sizes stay 0 until onMeasure sets gridWidth and calls init again.
     */
    private final class CalendarStyle {
        private int weekdayTextColor = Color.parseColor("#ababab");
        /**
         * Field initialisers run in order, so this copies the grey already stored in
         * weekdayTextColor.
         */
        private int normalCellColor = weekdayTextColor;

        private int menstrualTextColor = SecurityResultCalendarView.this.getResources()
                .getColor(android.R.color.white);

        private int todayColor = Color.parseColor("#d1371e");

        private int menstrualColor = Color.parseColor("#f66148");

        private int normalTextColor = Color.parseColor("#39d167");

        private int intervalTextColor = Color.parseColor("#ff8105");

        /**
         * Index 0 is the Sunday column, matching the DAY_OF_WEEK minus one offset that
         * calculateDate uses.
         */
        public String[] weekdayLabels = {
                "\u65e5", "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d"
        };

        public CalendarStyle() {
            this.init();
        }

        /**
         * 属性
         */
        public Paint textPaint;
        public Paint cellPaint;

        public float cellWidth;
        float textHeight;
        public int gridWidth;

        private void init() {
            // Integer division drops the remainder before widening. A gridWidth of 1000 gives 142
            // px cells and a 56.8 px text size.
            cellWidth = gridWidth / 7;
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(cellWidth * 0.4f);

            cellPaint = new Paint();
            cellPaint.setAntiAlias(true);
            textHeight = textPaint.descent() - textPaint.ascent();
        }
    }

    Calendar calendar;
    Date curDate;
    int curStartIndex;
    int curEndIndex;

    String todayYearAndMonth;
    int todayNumber;

    /**
     * Six rows of seven cells. Each draw rewrites only indices curStartIndex up to curEndIndex,
     * and only those are read.
     */
    int[] date = new int[42];
    /**
     * Milliseconds in a day, 86,400,000, used to turn timestamp differences into whole days.
     */
    int sMillionsToDays = 24 * 60 * 60 * 1000;

    /**
     * 经期的间隔天数
     */
    int mMentrualData;
    /**
     * 经期间隔的范围
     */
    int mIntervalData;

    /**
     * Set by setData. The period base is the given date and the interval base lies 19 days
     * earlier; both keep the given date's time of day.
     */
    long mMentrualDateBase;
    long mIntervalDateBase;

    CalendarStyle surface;

    boolean isMesured = false;

    public SecurityResultCalendarView(Context context) {
        super(context);
        this.init();
    }

    public SecurityResultCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * 初始化日历、样式以及今天的年月和日期
     */
    private void init() {
        calendar = Calendar.getInstance();
        surface = new CalendarStyle();

        calendar.setTime(new Date());
        curDate = this.calendar.getTime();
        // The year followed by the zero-based month with no separator. onDraw compares it with the
        // same string built for the shown month.
        todayYearAndMonth = "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.MONTH);
        todayNumber = calendar.get(Calendar.DATE);
    }

    /**
     * timeStamp 为有效位时间戳
     */
    private boolean isMentrualDays(long timeStamp) {
        // Before setData, mMentrualData is 0 and the modulo throws ArithmeticException. On or
        // after the base, a day is in the period when its offset into the cycle is below
        // mIntervalData. Before the base, the count runs backwards; onDraw's timestamps carry the
        // current time of day and the base is midnight, so a day k days before counts as k - 1.
        // Example with cycle 28 and length 5: 25 days before the base gives 24 >= 23, so it is in
        // the period. 4 days before gives 3 < 23, so it is not.
        boolean result = true;
        if (timeStamp < mMentrualDateBase) {
            long days = (mMentrualDateBase - timeStamp) / sMillionsToDays;
            if (days % mMentrualData < mMentrualData - mIntervalData) {
                result = false;
            }
        } else {
            long days = (timeStamp - mMentrualDateBase) / sMillionsToDays;
            if (days % mMentrualData >= mIntervalData) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Uses the same scheme as isMentrualDays, but the window is a fixed 10 days starting at
     * mIntervalDateBase in each cycle. Example with cycle 28: 12 days after the base gives 12 >=
     * 10, so not interval. 3 days before gives 3 < 18, so not interval either. 20 days before
     * gives 20 >= 18, so it is.
     */
    private boolean isIntervalDate(long timeStamp) {
        boolean result = true;
        if (timeStamp >= mIntervalDateBase) {
            long days = (timeStamp - mIntervalDateBase) / sMillionsToDays;
            if (days % mMentrualData >= 10) {
                result = false;
            }
        } else {
            long days = (mIntervalDateBase - timeStamp) / sMillionsToDays;
            if (days % mMentrualData < (mMentrualData - 10)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns a year-and-month label with a one-based month. calendar is reset to curDate
     * afterwards because onDraw and the click methods expect it there.
     */
    public String setData(Date d, int mMentrualData, int mIntervalData) {
        calendar.setTime(d);
        mMentrualDateBase = calendar.getTimeInMillis();
        calendar.setTime(d);
        calendar.add(Calendar.DATE, -19);
        mIntervalDateBase = calendar.getTimeInMillis();

        this.mMentrualData = mMentrualData;
        this.mIntervalData = mIntervalData;

        // Only schedules a redraw; onDraw reads the new cycle values later.
        this.invalidate();
        calendar.setTime(curDate);
        return new String(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1)
                + "月");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        calculateDate();
        calendar.setTime(curDate);
        // 今天在表格中的位置，不在当前月份时为 -1
        int todayIndex = -1;
        String currentYearAndMonth = "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.MONTH);
        if (currentYearAndMonth.equals(todayYearAndMonth)) {
            // todayNumber is one-based. A month starting at column 3 puts day 10 at index 12,
            // which is column 5 of the second row of days.
            todayIndex = curStartIndex + todayNumber - 1;
        }

        // 星期文字的基线 y 坐标
        float dowy = (surface.cellWidth - (surface.textPaint.descent() - surface.textPaint.ascent())) / 4
                + surface.textPaint.descent() - surface.textPaint.ascent();

        // 星期文字颜色
        surface.textPaint.setColor(surface.weekdayTextColor);
        float textWidth, tx, ty;
        for (int wi = 0; wi < surface.weekdayLabels.length; ++wi) {
            // 开始坐标到文字中心距离
            textWidth = surface.textPaint.measureText(surface.weekdayLabels[wi]);
            // Centres each label horizontally within its column.
            tx = wi * surface.cellWidth + (surface.cellWidth - textWidth) / 2;
            ty = dowy;
            canvas.drawText(surface.weekdayLabels[wi], tx, ty, surface.textPaint);
        }

        // 当月日期
        calendar.setTime(curDate);
        // Every one of the 42 cells gets an outline; cells outside the month get nothing else.
        for (int di = 0; di < 42; ++di) {
            if (di >= curStartIndex && di < curEndIndex) {
                // calendar still holds curDate's month, so setting the day gives that date of the
                // shown month at curDate's time of day.
                calendar.set(Calendar.DATE, date[di]);
                long timeStamp = calendar.getTimeInMillis();

                boolean isDrawed = false;

                // 经期
                if (isMentrualDays(timeStamp)) {
                    this.drawCellBg(canvas, di, surface.menstrualColor, true, 2);
                    this.drawCellText(canvas, di, "" + date[di], surface.menstrualTextColor);
                    isDrawed = true;
                } else if (isIntervalDate(timeStamp)) {
                    this.drawCellBg(canvas, di, surface.normalCellColor, false, 2);
                    this.drawCellText(canvas, di, "" + date[di], surface.intervalTextColor);
                    isDrawed = true;
                }

                if (!isDrawed) {
                    this.drawCellBg(canvas, di, surface.normalCellColor, false, 2);
                    this.drawCellText(canvas, di, "" + date[di], surface.normalTextColor);
                }

                // Today's 3 px red outline is drawn last, over whatever outline the cell already
                // has.
                if ((todayIndex != -1) && (di == todayIndex)) {
                    this.drawCellBg(canvas, di, surface.todayColor, false, 3);
                }

            } else {
                this.drawCellBg(canvas, di, surface.normalCellColor, false, 2);
            }
        }
    }

    /**
     * 计算当前的日期 curStartIndex / curEndIndex
     */
    private void calculateDate() {
        // Moves to the 1st to find its weekday. Calendar.SUNDAY is 1, so the start index runs from
        // 0 to 6.
        calendar.setTime(curDate);
        calendar.set(Calendar.DATE, 1);
        // 1汇总表示周日，所以星期一等于1，周日等于0
        curStartIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        date[curStartIndex] = 1;
        calendar.setTime(curDate);
        calendar.add(Calendar.MONTH, 1);
        // Day 0 of the next month resolves to the last day of the shown month, so D_num is the
        // month's length. Example: a 31-day month starting at index 6 fills indices 6 to 36 and
        // sets curEndIndex to 37.
        calendar.set(Calendar.DATE, 0);
        int D_num = calendar.get(Calendar.DATE);
        for (int i = 1; i < D_num; ++i) {
            date[curStartIndex + i] = i + 1;
        }
        curEndIndex = curStartIndex + D_num;
    }

    private void drawCellText(Canvas canvas, int index, String text, int color) {
        int xi = this.getXByIndex(index);
        // Grid row 0 is the weekday header, so day rows are shifted down by one.
        int yi = this.getYByIndex(index) + 1;
        float tx, ty;
        surface.textPaint.setColor(color);
        // The baseline sits one text height below the cell's top edge, and the text starts 14 px
        // in from the cell's left edge.
        ty = yi * surface.cellWidth + surface.textPaint.descent() - surface.textPaint.ascent();
        tx = xi * surface.cellWidth + 14;
        canvas.drawText(text, tx, ty, surface.textPaint);
    }

    /**
     * radius is the stroke width and applies only to outlines. The rectangle is inset 4 px on
     * every side.
     */
    private void drawCellBg(Canvas canvas, int index, int color, boolean isFill, int radius) {
        int xi = this.getXByIndex(index);
        int yi = this.getYByIndex(index) + 1;
        surface.cellPaint.setColor(color);
        if (isFill) {
            surface.cellPaint.setStyle(Paint.Style.FILL);
        } else {
            surface.cellPaint.setStyle(Paint.Style.STROKE);
            surface.cellPaint.setStrokeWidth(radius);
        }
        float cx = xi * surface.cellWidth;
        float cy = yi * surface.cellWidth;
        canvas.drawRect(cx + 4, cy + 4, cx + surface.cellWidth - 4, cy
                + surface.cellWidth - 4, surface.cellPaint);
    }

    private int getXByIndex(int index) {
        return index % 7;
    }

    private int getYByIndex(int index) {
        return index / 7;
    }

    /**
     * Calendar.add rolls the year back when leaving January. The calendar is re-seeded from
     * curDate after the redraw request, and the returned label uses a one-based month.
     */
    public String clickLeftMonth() {
        calendar.setTime(curDate);
        calendar.add(Calendar.MONTH, -1);
        long timeStamp = calendar.getTimeInMillis();

        curDate = calendar.getTime();
        this.invalidate();
        calendar.setTime(curDate);
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
    }

    public String clickRightMonth() {
        calendar.setTime(curDate);
        calendar.add(Calendar.MONTH, +1);
        curDate = calendar.getTime();
        this.invalidate();
        calendar.setTime(curDate);
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * 适应宽度
     */
    private int getRealDip(float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources()
                .getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the screen less 40 dp, not from the parent's specs. Seven rows of
        // cellWidth (the header plus six day rows) span gridWidth vertically.
        surface.gridWidth = getResources().getDisplayMetrics().widthPixels - getRealDip(40);
        // init rebuilds the paints from the gridWidth computed for this pass.
        surface.init();

        final int WidthMeasureSpect = MeasureSpec.makeMeasureSpec(surface.gridWidth,
                MeasureSpec.EXACTLY);
        final int HeightMeasureSpect = MeasureSpec.makeMeasureSpec(surface.gridWidth,
                MeasureSpec.EXACTLY);
        // 重新设置测量参数
        setMeasuredDimension(WidthMeasureSpect, HeightMeasureSpect);
    }
}
