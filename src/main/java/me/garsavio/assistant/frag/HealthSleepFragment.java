/*
 * Shows sleep duration per day as a line chart over a month-style window and fills summary text
 * for the chosen day. setLineData builds the day list through getSleepData, stores it in
 * mSleepList and gives the chart each day's duration, weekday label and date string by index.
 * onValueChange later reads mSleepList by that same index, so the chart data and the list must
 * come from the same call. getSleepData merges locally stored records with zero-duration days, and
 * on the first load it also asks the manager for a network fetch with mCallback.
 */
package me.garsavio.assistant.frag;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.garsavio.assistant.AppResources;
import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.pedometer.data.SleepListData;
import me.garsavio.pedometer.file.SleepDataManager;

@ContentView(idStr = "fragment_sleep_list")
public class HealthSleepFragment extends HealthMonthFragment {
    private static final String TAG = "HealthSleepFragment";

    @ViewBinding(idStr = "sleep_start_time")
    protected TextView mSleepStartTime;

    @ViewBinding(idStr = "sleep_end_time")
    protected TextView mSleepEndTime;

    @ViewBinding(idStr = "sleep_hour_duration")
    protected TextView mHourDuration;

    @ViewBinding(idStr = "sleep_minute_duration")
    protected TextView mMinuteDuration;

    /**
     * Days shown in the chart, oldest first, one per x index; replaced on every setLineData call.
     */
    List<SleepListData.SleepData> mSleepList;

    /**
     * Handed to the network fetch only from the initial load; resetLineData never passes it.
     */
    private SleepDataManager.GrabListListener mCallback = new SleepListListener(this);

    @Override
    protected int onChooseDayDrawableResource() {
        return AppResources.drawable.sleep_highlight_choose;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        initListView();
        // The upload request is issued only after the base setup and the chart have been filled
        // from local data.
        SleepDataManager.sharedInstance().uploadSleepData();
    }

    private void initListView() {
        xAxis.setAxisLineColor(getResources().getColor(AppResources.ColorResources.assistant_sleep_chart_xaxis_line));
        xAxis.setTextColor(getResources().getColor(AppResources.ColorResources.assistant_list_chart_xaxis_text_color));
        initLineData();
    }

    @Override
    protected void onValueChange(int index) {
        // index is a chart x position and is valid only against the mSleepList built by the latest
        // setLineData.
        SleepListData.SleepData sleepData = mSleepList.get(index);
        // A zero or negative clock value, as on zero-filled days that never assign it, shows as
        // 00:00 instead of being converted.
        if (sleepData.sleepTime > 0) {
            mSleepStartTime.setText(DateTimeUtils.convertClock2Str(sleepData.sleepTime));
        } else {
            mSleepStartTime.setText("00:00");
        }
        if (sleepData.awakeTime > 0) {
            mSleepEndTime.setText(DateTimeUtils.convertClock2Str(sleepData.awakeTime));
        } else {
            mSleepEndTime.setText("00:00");
        }
        // duration is in minutes: 450 shows as 7 in the hour view and 30 in the minute view.
        int sleepTime = sleepData.duration;
        mCurrentDate.setText(mCurrentDateFormat.format(new Date(DateTimeUtils.convertStrToTime(sleepData.dateStr))));
        mHourDuration.setText(sleepTime / 60 + "");
        mMinuteDuration.setText(sleepTime % 60 + "");
    }

    @Override
    protected String onFormatMarkerValue(float value) {
        // Marker text from a minute value: for 450f, 450/60 = 7.5 truncates to 7 and 450 % 60 =
        // 30, giving 7h30m.
        return String.format("%dh%dm", (int)(value/60f), (int)value %60);
    }

    private void initLineData() {
        // true lets getSleepData start a network fetch with mCallback.
        setLineData(true);
    }

    /**
     * Rebuilds from local data only, without another network request.
     */
    final void resetLineData() {
        setLineData(false);
    }

    private void setLineData(boolean isNeedRun) {
        ArrayList<String> days = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<String> subxVals = new ArrayList<String>();
        mSleepList = getSleepData(isNeedRun);

        for (int i = 0; i < mSleepList.size(); i++) {
            SleepListData.SleepData sleepData = mSleepList.get(i);
            // y is the duration in minutes and x the list position; BarEntry is an Entry subtype,
            // so the line set accepts it.
            values.add(new BarEntry(sleepData.duration, i));
            days.add(sleepData.weekStr);
            subxVals.add(sleepData.dateStr);
        }

        LineDataSet set1 = new LineDataSet(values, "DataSet 1");
        set1.setColor(Color.WHITE);
        set1.setCircleColor(Color.WHITE);
        set1.setCircleColorHole(getResources().getColor(AppResources.ColorResources.assistant_list_chart_circle_hole_color));
        set1.setHighLightColor(Color.RED);
        set1.setLineWidth(getResources().getInteger(AppResources.integer.assistant_list_chart_line_width));
        set1.setCircleSize(getResources().getInteger(AppResources.integer.assistant_list_chart_circle_width));
        set1.setDrawCircleHole(true);
        set1.disableDashedLine();
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setFillColor(Color.WHITE);
        // Alpha out of 255, so the white fill under the line is about 10% opaque.
        set1.setFillAlpha(26);
        set1.setDrawHighlightIndicators(false);
        set1.enableHighLightNode();

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1);
        LineData data = new LineData(days, dataSets);
        // Secondary x labels carry the full date string beside each weekday label.
        data.setSubXvals(subxVals);
        mChart.setData(data);
    }

    public ArrayList<SleepListData.SleepData> getSleepData(boolean isNeedRun) {
        // Local records are read newest first: the walk below treats the last element as the
        // oldest day and moves towards index 0.
        List<SleepListData.SleepData> sleepDataList = SleepDataManager.sharedInstance().getDailySleepListFromLocal();
        if (isNeedRun) {
            SleepDataManager.sharedInstance().getDailySleepListFromNetIfNeed(mCallback);
        }
        ArrayList<SleepListData.SleepData> res = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Window start at the current time of day: with mTotalDay 30 and mShiftDay 0 it is 29 days
        // before today.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - mTotalDay + mShiftDay + 1);
        long now = System.currentTimeMillis();
        if (sleepDataList.size()> 0) {
            now = sleepDataList.get(sleepDataList.size() -1).date;
        }
        // Pads zero-duration days from the window start until the oldest record's timestamp, or
        // until now when nothing is stored.
        while(now > calendar.getTimeInMillis()) {
            SleepListData.SleepData sleepData = new SleepListData.SleepData();
            sleepData.dateStr = DateTimeUtils.convertDate2Str(calendar.getTimeInMillis());
            sleepData.duration = 0;
            sleepData.weekStr = sWeekMap.get(calendar.get(Calendar.DAY_OF_WEEK));
            res.add(sleepData);
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        }

        now = System.currentTimeMillis();
        String today = DateTimeUtils.convertDate2Str(now);
        String tag;
        if (sleepDataList.size() > 0) {
            tag = DateTimeUtils.convertDate2Str(sleepDataList.get(sleepDataList.size() -1).date);
        } else {
            tag = today;
        }

        // Walks forward one day at a time from the oldest record. A record is copied and consumed
        // when its date string equals the current day, and a zero day is emitted otherwise. The
        // walk stops after today or when the records run out.
        int index = sleepDataList.size() - 1;
        while(index >= 0 && DateTimeUtils.leCurrentDay(tag)) {
            SleepListData.SleepData sleepData = new SleepListData.SleepData();
            sleepData.dateStr = tag;
            sleepData.weekStr = getWeek(tag);
            if (tag.equals(DateTimeUtils.convertDate2Str(sleepDataList.get(index).date))){
                sleepData.duration = sleepDataList.get(index).duration;
                sleepData.sleepTime = sleepDataList.get(index).sleepTime;
                sleepData.awakeTime = sleepDataList.get(index).awakeTime;
                index--;
            } else {
                sleepData.duration = 0;
            }

            res.add(sleepData);
            tag = DateTimeUtils.nextDay(tag);
        }

        // Fills zero days from after the newest record through today.
        while(DateTimeUtils.leCurrentDay(tag)) {
            SleepListData.SleepData sleepData = new SleepListData.SleepData();
            sleepData.dateStr = tag;
            sleepData.weekStr = getWeek(tag);
            sleepData.duration = 0;
            res.add(sleepData);
            tag = DateTimeUtils.nextDay(tag);
        }

        // Appends mShiftDay further days beyond today, all with zero duration.
        for (int i=0; i<mShiftDay; i++) {
            SleepListData.SleepData sleepData = new SleepListData.SleepData();
            sleepData.dateStr = tag;
            sleepData.weekStr = getWeek(tag);
            sleepData.duration = 0;
            res.add(sleepData);
            tag = DateTimeUtils.nextDay(tag);
        }
        return res;
    }


}
