/*
 * Shows a remaining time as hour, minute and second text cells split by colon dividers, styled
 * from XML attributes. startTimer turns an expiry timestamp into milliseconds left, posts a
 * ResolveTask for an immediate render, and schedules a TickTask every second on a java.util.Timer.
 * Each tick lowers the public curLeftTime on the timer thread and posts a RefreshTask, which calls
 * resolveTime on the UI thread to format the digits. resolveTime clamps the count at zero and
 * cancels the task when it runs out, and detaching the view cancels it too.
 */
package me.garsavio.widget.timer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import me.garsavio.widget.WidgetResources;

/**
 * 倒计时控件
 */
public class TimerCountDown extends LinearLayout {
    /**
     * 剩余毫秒数
     */
    public long curLeftTime = -1;

    private TextView mHourView;
    private TextView mMinView;
    private TextView mSecView;

    private int mTextSize;
    private int mTextColor;
    private Drawable mHourBkg;
    private Drawable mMinBkg;
    private Drawable mSecBkg;

    private int mDividerColor;
    private int mDividerPadding;
    private int mCellPadding;

    /**
     * One task instance serves the whole life of the view: it is the one startTimer schedules and
     * resolveTime and onDetachedFromWindow cancel.
     */
    private TimerTask mTimerTask = new TickTask(this);

    /**
     * Set once ticking starts; until then resolveTime never clamps or cancels, and the default -1
     * still renders as 00:00:00 because -1 / 1000 is 0 in integer division.
     */
    private boolean mScheduled;

    /**
     * Reads no attributes, so the style fields keep their Java defaults, such as a 0 text size,
     * when initView applies them.
     */
    public TimerCountDown(Context context) {
        super(context);
        initView();
    }

    @SuppressWarnings("deprecation")
    public TimerCountDown(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, WidgetResources.PedometerArcViewStyleable.TimerCountDown, defStyle, 0);
        this.mTextSize = a.getDimensionPixelSize(WidgetResources.PedometerArcViewStyleable.TimerCountDown_timerTextSize, 10);
        this.mTextColor = a.getColor(WidgetResources.PedometerArcViewStyleable.TimerCountDown_timerTextColor, 0xFFFFFFFF);
        // Reading the same attribute three times gives each of the three cells its own Drawable
        // from the same resource.
        this.mHourBkg = a.getDrawable(WidgetResources.PedometerArcViewStyleable.TimerCountDown_timerCellBkg);
        this.mMinBkg = a.getDrawable(WidgetResources.PedometerArcViewStyleable.TimerCountDown_timerCellBkg);
        this.mSecBkg = a.getDrawable(WidgetResources.PedometerArcViewStyleable.TimerCountDown_timerCellBkg);
        this.mDividerColor = a.getColor(WidgetResources.PedometerArcViewStyleable.TimerCountDown_timerDividerColor, 0xFFFFFFFF);
        this.mDividerPadding = (int) a.getDimension(WidgetResources.PedometerArcViewStyleable.TimerCountDown_timerDividerPadding, 0);
        this.mCellPadding = (int) a.getDimension(WidgetResources.PedometerArcViewStyleable.TimerCountDown_timerCellPadding, 0);
        // Every attribute must be read before recycle; initView runs afterwards so it applies the
        // parsed values.
        a.recycle();

        initView();
    }

    public TimerCountDown(Context context, AttributeSet attrs) {
        this(context, attrs, WidgetResources.Style.TimerCountDown);
    }

    /**
     * 初始化View，样式从attr中取得
     */
    @SuppressWarnings("deprecation")
    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);

        mHourView = new TextView(getContext());
        mHourView.setText("00");
        TextView hourDivider = new TextView(getContext());
        hourDivider.setText(":");
        mMinView = new TextView(getContext());
        mMinView.setText("00");
        TextView minDivider = new TextView(getContext());
        minDivider.setText(":");
        mSecView = new TextView(getContext());
        mSecView.setText("00");

        addView(mHourView);
        addView(hourDivider);
        addView(mMinView);
        addView(minDivider);
        addView(mSecView);

        mHourView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        hourDivider.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mMinView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        minDivider.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mSecView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        hourDivider.setPadding(mDividerPadding, 0, mDividerPadding, 0);
        minDivider.setPadding(mDividerPadding, 0, mDividerPadding, 0);

        mHourView.setPadding(mCellPadding, 0, mCellPadding, 0);
        mMinView.setPadding(mCellPadding, 0, mCellPadding, 0);
        mSecView.setPadding(mCellPadding, 0, mCellPadding, 0);

        mHourView.setTextColor(mTextColor);
        hourDivider.setTextColor(mDividerColor);
        mMinView.setTextColor(mTextColor);
        minDivider.setTextColor(mDividerColor);
        mSecView.setTextColor(mTextColor);

        // Only the hour background is tested; all three come from the same attribute, so they are
        // null or set together.
        if (mHourBkg != null) {
            mHourView.setBackgroundDrawable(mHourBkg);
            mMinView.setBackgroundDrawable(mMinBkg);
            mSecView.setBackgroundDrawable(mSecBkg);
        }
    }

    /**
     * 设置计时到期的时间，开始计时
     */
    public void startTimer(long leftTime) {
        // leftTime is an absolute expiry in epoch milliseconds, not a duration; an expiry now or
        // in the past leaves curLeftTime at zero or below and schedules nothing.
        curLeftTime = leftTime - System.currentTimeMillis();
        if (curLeftTime > 0) {
            // The first tick is a second away, so this renders the starting value on the UI thread
            // right away.
            post(new ResolveTask(this));
            Timer timer = new Timer();
            // Ticks stop once resolveTime finds the time at zero and cancels the task.
            timer.schedule(mTimerTask, 1000, 1000);
            mScheduled = true;
        }
    }

    public void refresh() {
        resolveTime();
    }

    final void resolveTime() {
        // A tick can push the count below zero, for example 500 ms left becomes -500; this clamps
        // it to 0 and stops further ticks.
        if (mScheduled && curLeftTime <= 0) {
            curLeftTime = 0;
            mTimerTask.cancel();
        }
        // Example: 3,723,000 ms is 3723 s, giving hour 1, min 3723 / 60 = 62, then 62 % 60 = 2,
        // and sec 3723 % 60 = 3, shown as 01:02:03.
        int hour = (int) (curLeftTime / 1000 / 3600);
        int min = (int) ((curLeftTime / 1000 / 60) % 60);
        int sec = (int) ((curLeftTime / 1000) % 60);
        // Hours below 100 are zero-padded to two digits; larger values print all their digits.
        String hourFormat = hour < 100 ? "%02d" : "%d";
        String hourText = String.format(hourFormat, hour);
        String minText = String.format("%02d", min);
        String secText = String.format("%02d", sec);

        mHourView.setText(hourText);
        mMinView.setText(minText);
        mSecView.setText(secText);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further ticks once the view leaves the window, so no more RefreshTasks are posted
        // for it.
        mTimerTask.cancel();
    }
}
