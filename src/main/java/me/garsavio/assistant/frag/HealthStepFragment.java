/*
 * Shows daily step counts as a line chart with a dashed goal line, and fills step, distance,
 * sports time and calorie text for the chosen day. initListView styles the axis and builds the
 * chart data through setLineData, and only then sizes the Y axis so that both the data peak and
 * the goal fit. getStepData merges local step records with zero-step days into mStepList, which
 * onValueChange indexes by chart position. Every build requests a network fetch, but mCallback is
 * attached only on the first load when local data is empty or not current.
 */
package me.garsavio.assistant.frag;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.storage.ArchivesManager;
import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.ehr.tool.EHRToolCalculator;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.pedometer.data.StepListData;
import me.garsavio.pedometer.file.StepCounterManager;

@ContentView(idStr = "fragment_step_list")
public class HealthStepFragment extends HealthMonthFragment {
    private static final String TAG = "HealthStepFragment";

    @ViewBinding(idStr = "step_total")
    protected TextView mStepTotal;

    @ViewBinding(idStr = "distance_total")
    protected TextView mDistanceTotal;

    @ViewBinding(idStr = "sports_time")
    protected TextView mSportsTime;

    @ViewBinding(idStr = "calories_total")
    protected TextView mCaloriesTotal;

    /**
     * One entry per chart x position, oldest first; rebuilt by each setLineData.
     */
    List<StepListData.StepData> mStepList;

    /**
     * Attached to the fetch only from the initial load, and then only when local data is empty or
     * its newest record is not today.
     */
    private StepCounterManager.StepListListener mCallback = new StepListListener(this);

    @Override
    protected int onChooseDayDrawableResource() {
        return AppResources.drawable.step_highlight_choose;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        initListView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListView() {
        xAxis.setAxisLineColor(getResources().getColor(AppResources.ColorResources.assistant_step_chart_xaxis_line));
        xAxis.setTextColor(getResources().getColor(AppResources.ColorResources.assistant_step_chart_xaxis_text_color));

        int goal = getGoal();
        // The limit line sits at the goal value, and its label text comes from
        // EHRToolCalculator.formatGoal.
        LimitLine limitLine1 = new LimitLine(goal, EHRToolCalculator.formatGoal(goal));
        limitLine1.setLineWidth(1f);
        limitLine1.enableDashedLine(10f, 2f, 0f);
        limitLine1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine1.setTextSize(getResources().getInteger(AppResources.integer.assistant_list_chart_limitline_text_width));
        limitLine1.setLineColor(getResources().getColor(AppResources.ColorResources.assistant_step_chart_limit_line));
        limitLine1.setTextColor(getResources().getColor(AppResources.ColorResources.assistant_step_chart_limit_line_text));

        // Data must be set before getYMax is read below, since the axis maximum is derived from
        // it.
        initLineData();
        YAxis yAxis = mChart.getAxisLeft();
        // Raises the axis top to the goal when every day is below it: a peak of 3200 with goal
        // 5000 gives 5000, while a peak of 8000 keeps 8000.
        float yMax = Math.max(mChart.getYMax(), goal);
        mChart.setYMax(yMax);
        yAxis.setAxisMaxValue(yMax);
        yAxis.addLimitLine(limitLine1);
        // Draws the dashed goal line under the plotted line and fill.
        yAxis.setDrawLimitLinesBehindData(true);
    }

    private int getGoal() {
        int goal = 0;
        if (ArchivesManager.getInstance().isHasLocalArchives()) {
            goal = ArchivesManager.getInstance().getArchivesStepTarget();
        }
        // Falls back to 5000 when there is no local archive or its stored target is 0.
        return goal == 0 ? 5000 : goal;
    }

    @Override
    protected void onValueChange(int index) {
        // index must be valid for the mStepList from the latest setLineData.
        StepListData.StepData stepData = mStepList.get(index);
        mStepTotal.setText(String.valueOf(stepData.step));
        mDistanceTotal.setText(formatValue(stepData.distance));
        mSportsTime.setText(formatDate(stepData.sportsTime));
        mCaloriesTotal.setText(formatValue(stepData.calorie));
        mCurrentDate.setText(mCurrentDateFormat.format(new Date(DateTimeUtils.convertStrToTime(stepData.dateStr))));
    }

    private String formatValue(String value) {
        // Null or empty strings show as 0; the zero-filled days built in getStepData never assign
        // these fields.
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * Turns a minute count string into hour and minute text, with the numbers at the data text
     * size and the unit words at the unit size. 135 becomes 2 hours then 15 minutes, and 45 has no
     * hour part. Any string that parseInt rejects, null included, becomes 0 minutes.
     */
    private SpannableString formatDate(String value) {
        StringBuffer sb = new StringBuffer();
        try {
            int minutes = Integer.parseInt(value);
            int hours = minutes / 60;
            minutes = minutes % 60;
            // The hour part appears only when there is at least one full hour, so 59 shows the
            // minute part alone.
            if (hours > 0) {
                sb.append(hours).append("小时");
            }
            sb.append(minutes).append("分钟");
        } catch (Exception e) {
            sb.append(new StringBuilder("0").append("分钟").toString());
        }
        String res = sb.toString();
        SpannableString spanString = new SpannableString(res);
        AbsoluteSizeSpan span;
        boolean isHour = res.contains("小时");
        int hourPosition = 0;
        // the minute number starts right after the hour unit, or at 0 when there is none
        int minuteStart = 0;
        // The hour part always starts with a digit, so its unit index is above 0 whenever it is
        // present. For the text built from 135, the hour unit sits at 1, so the number spans 0 to
        // 1 and the unit spans 1 to 3.
        if (isHour && (hourPosition = res.indexOf("小时")) > 0) {
            minuteStart = hourPosition + "小时".length();
            span = new AbsoluteSizeSpan((int) getResources().getDimension(AppResources.Dimen.assistant_list_data_text_size), false);
            spanString.setSpan(span, 0, hourPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            span = new AbsoluteSizeSpan((int) getResources().getDimension(AppResources.Dimen.assistant_list_data_unit_size), false);
            spanString.setSpan(span, hourPosition, minuteStart, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (res.contains("分钟")) {
            int minutePosition;
            // Continuing that example, the minute unit starts at 5, so the number spans 3 to 5 and
            // the unit runs from 5 to the end at 7. Without an hour part, minuteStart stays 0.
            if ((minutePosition = res.indexOf("分钟")) > 0) {
                span = new AbsoluteSizeSpan((int) getResources().getDimension(AppResources.Dimen.assistant_list_data_text_size), false);
                spanString.setSpan(span, minuteStart, minutePosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                span = new AbsoluteSizeSpan((int) getResources().getDimension(AppResources.Dimen.assistant_list_data_unit_size), false);
                spanString.setSpan(span, minutePosition, res.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return spanString;
    }

    private void setLineData(boolean isNeedRun) {
        ArrayList<String> days = new ArrayList<String>();
        ArrayList<Entry> values = new ArrayList<Entry>();
        ArrayList<String> subxVals = new ArrayList<String>();
        mStepList = getStepData(isNeedRun);

        for (int i = 0; i < mStepList.size(); i++) {
            StepListData.StepData stepData = mStepList.get(i);
            // y is the step count and x the list index.
            values.add(new BarEntry(stepData.step, i));
            days.add(stepData.weekStr);
            subxVals.add(stepData.dateStr);
        }

        LineDataSet set1 = new LineDataSet(values, "DataSet 1");
        set1.setColor(Color.WHITE);
        set1.setCircleColor(Color.WHITE);
        set1.setCircleColorHole(getResources().getColor(AppResources.ColorResources.assistant_list_chart_step_circle_hole_color));
        set1.setHighLightColor(Color.RED);
        set1.setLineWidth(getResources().getInteger(AppResources.integer.assistant_list_chart_line_width));
        set1.setCircleSize(getResources().getInteger(AppResources.integer.assistant_list_chart_circle_width));
        set1.setDrawCircleHole(true);
        set1.disableDashedLine();
        set1.setValueTextSize(9f);
        set1.setDrawHighlightIndicators(false);
        set1.enableHighLightNode();
        set1.setDrawFilled(true);
        set1.setFillColor(Color.WHITE);
        // Alpha 26 of 255 leaves the white fill under the line about 10% opaque.
        set1.setFillAlpha(26);


        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(days, dataSets);
        // Full date strings go in the secondary x labels beside the weekday labels.
        data.setSubXvals(subxVals);
        mChart.setData(data);
    }

    private void initLineData() {
        // Only this path can attach mCallback to the fetch.
        setLineData(true);
    }

    final void resetLineData() {
        // Rebuilds the chart from local data; getStepData still requests a network fetch, but with
        // no listener.
        setLineData(false);
    }

    public ArrayList<StepListData.StepData> getStepData(boolean isNeedRun) {
        // Records are newest first: index 0 is checked against today, and the last element is the
        // oldest day, where the forward walk starts.
        List<StepListData.StepData> stepList = StepCounterManager.sharedInstance().getDailyStepListFromLocal();
        // Both branches request a network fetch; they differ only in whether mCallback is passed.
        if (isNeedRun && (stepList.size() == 0 || !(DateTimeUtils.isCurrentDay(stepList.get(0).date)))) {
            StepCounterManager.sharedInstance().getDailyStepListFromNet(mCallback, true);
        } else {
            StepCounterManager.sharedInstance().getDailyStepListFromNet(null, true);
        }

        ArrayList<StepListData.StepData> res = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // Window start at the current time of day: with mTotalDay 30 and mShiftDay 0 it is 29 days
        // before today.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - mTotalDay + mShiftDay + 1);
        long now = System.currentTimeMillis();
        if (stepList.size()> 0) {
            now = stepList.get(stepList.size() -1).date;
        }
        // Zero-step days from the window start until the oldest record's timestamp, or until now
        // when nothing is stored.
        while(now > calendar.getTimeInMillis()) {
            StepListData.StepData stepData = new StepListData.StepData();
            stepData.dateStr = DateTimeUtils.convertDate2Str(calendar.getTimeInMillis());
            stepData.step = 0;
            stepData.weekStr = sWeekMap.get(calendar.get(Calendar.DAY_OF_WEEK));
            res.add(stepData);
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        }

         now = System.currentTimeMillis();
        String today = DateTimeUtils.convertDate2Str(now);
        String tag;
        if (stepList.size() > 0) {
            tag = DateTimeUtils.convertDate2Str(stepList.get(stepList.size() -1).date);
        } else {
            tag = today;
        }

        int index = stepList.size() - 1;
        // Steps forward one day at a time from the oldest record. It copies and consumes a record
        // when its date string matches, and emits a zero day otherwise. It stops after today or
        // when the records run out.
        while(index >= 0 && DateTimeUtils.leCurrentDay(tag)) {
            StepListData.StepData stepData = new StepListData.StepData();
            stepData.dateStr = tag;
            stepData.weekStr = getWeek(tag);
            if (tag.equals(DateTimeUtils.convertDate2Str(stepList.get(index).date))){
                stepData.calorie = stepList.get(index).calorie;
                stepData.distance = stepList.get(index).distance;
                stepData.sportsTime = stepList.get(index).sportsTime;
                stepData.step = stepList.get(index).step;
                index--;
            } else {
                stepData.step = 0;
            }

            res.add(stepData);
            tag = DateTimeUtils.nextDay(tag);
        }

        // Zero days from the day after the newest record through today.
        while(DateTimeUtils.leCurrentDay(tag)) {
            StepListData.StepData stepData = new StepListData.StepData();
            stepData.dateStr = tag;
            stepData.weekStr = getWeek(tag);
            stepData.step = 0;
            res.add(stepData);
            tag = DateTimeUtils.nextDay(tag);
        }

        // Appends mShiftDay extra days after today, all with zero steps.
        for (int i=0; i<mShiftDay; i++) {
            StepListData.StepData stepData = new StepListData.StepData();
            stepData.dateStr = tag;
            stepData.weekStr = getWeek(tag);
            stepData.step = 0;
            res.add(stepData);
            tag = DateTimeUtils.nextDay(tag);
        }

        return res;
    }

    @Override
    protected String onFormatMarkerValue(float value) {
        // Marker shows the step count truncated to a whole number, so 4321.7 becomes 4321.
        return String.valueOf((int)value);
    }


}
