/*
 * Base for a line-chart page that spans a fixed window of days, shows one week at a time and keeps
 * the selected day centred. initView configures the chart, scrolls to the last week, and installs
 * a marker, a formatter and listeners built around this fragment. moveChart and adjustChart
 * reposition the viewport; then resetHighLight clamps the index and highlights it together with
 * the last selectable day. resetHighLight also passes the index to the subclass through
 * onValueChange. Subclasses supply the selected-day drawable and may override marker formatting,
 * and getWeek turns a date string into a weekday label.
 */
package me.garsavio.assistant.frag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.assistant.AppResources;
import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public abstract class HealthMonthFragment extends G7Fragment {

    /**
     * Maps the seven Calendar day-of-week constants to the short weekday labels returned by
     * getWeek.
     */
    protected static Map<Integer, String> sWeekMap;

    static {
        sWeekMap = new HashMap<Integer, String>();
        sWeekMap.put(Calendar.SUNDAY, "周日");
        sWeekMap.put(Calendar.MONDAY, "周一");
        sWeekMap.put(Calendar.TUESDAY, "周二");
        sWeekMap.put(Calendar.WEDNESDAY, "周三");
        sWeekMap.put(Calendar.THURSDAY, "周四");
        sWeekMap.put(Calendar.FRIDAY, "周五");
        sWeekMap.put(Calendar.SATURDAY, "周六");
    }

    /**
     * Pattern for the date label set once in initView; it wraps year, month and day in literal
     * text.
     */
    protected SimpleDateFormat mCurrentDateFormat = new SimpleDateFormat("日期 yyyy年MM月dd日");

    @ViewBinding(idStr = "current_date")
    protected TextView mCurrentDate;
    @ViewBinding(idStr = "chart")
    protected LineChart mChart;

    /**
     * With 36 days and a shift of 3, mDiffDay is 33. Indices 3 through 32 can be selected, and 32
     * counts as today. That leaves three padding slots on each side, so a week centred on any
     * selectable day stays inside the range.
     */
    protected int mTotalDay = 36;
    protected int mShiftDay = 3;
    protected int mWeekDays = 7;
    /**
     * Computed once when the instance is built, so changing mTotalDay or mShiftDay later does not
     * update it.
     */
    protected int mDiffDay = mTotalDay - mShiftDay;

    protected boolean mInit = false;
    protected boolean mValueSelected = false;

    protected XAxis xAxis;

    @Override
    protected void initView(View view) {
        super.initView(view);

        mCurrentDate.setText(mCurrentDateFormat.format(new Date()));

        // disable " description" string.
        mChart.setDescription("");
        // disable pinch zoom
        mChart.setPinchZoom(false);
        // disable adjust the Y axis when x axis is moved.
        mChart.setAutoScaleMinMaxEnabled(false);
        mChart.setScaleXEnabled(true);
        // set the border of the chart invisible
        mChart.setDrawGridBackground(false);
        mChart.setMinOffset(0);

        mChart.setExtraBottomOffset(getResources().getInteger(AppResources.IntegerResources.assistant_list_chart_xaxis_top_margin));

        xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawGridLines(false);
        xAxis.setHighLightEnabled(true);
        xAxis.setHighLightTextColor(Color.WHITE);
        xAxis.setDrawSubLabels(true);
        xAxis.setYOffset(getResources().getInteger(AppResources.IntegerResources.assistant_list_chart_xaxis_top_margin));
        xAxis.setTextSize(getResources().getInteger(AppResources.IntegerResources.assistant_list_chart_xaxis_text_size));
        xAxis.setValueFormatter(new DateAxisValueFormatter(this));

        // disable drawing the Y axis.
        mChart.getAxis(YAxis.AxisDependency.LEFT).setEnabled(false);
        mChart.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false);
        mChart.setXAxisAlign(LineChart.XAxisAlign.CENTER);

        // set the lines of axis invisible
        mChart.getAxisLeft().setDrawGridLines(false);

        // hide the legend.
        mChart.getLegend().setEnabled(false);

        mChart.setTrimZeroPointEnabled(true);

        mChart.setMaxVisibleValueCount(0);
        mChart.setClipCanvasEnabled(false);

        // set a custom marker.
        HighlightMarkerView mv = new HighlightMarkerView(getActivity(),
                AppResources.layout.assistant_highlight_marker_view, mChart);

        mChart.setMarkerView(mv);
        mChart.setDrawMarkerViews(true);

        // show one week of the whole range
        float percent = (float) mWeekDays / (float) mTotalDay;
        // Starts the view at 36 - 7 = 29, so the last week is shown first; a callback bound to
        // this fragment is handed along.
        mChart.moveViewToX(mTotalDay - mWeekDays, new ChartMoveCallback(this));

        mChart.setVisibleXRange(percent, percent);
        // disable scaling up and down.
        mChart.getViewPortHandler().setMaximumScaleY(0.8f);
        mChart.getViewPortHandler().setMinimumScaleY(0.8f);

        mChart.setOnChartValueSelectedListener(new ChartValueSelectListener(this));
        mChart.setOnChartGestureListener(new ChartGestureListener(this));
    }

    final void moveChart(int index) {
        // Offsets the left edge by the shift plus half a slot so the index lands in the middle.
        // Index 10 gives a left edge of 6.5 and, with seven days visible, a span of 6.5 to 13.5
        // centred on 10.
        mChart.moveViewToX(index - mShiftDay - 0.5f);
        resetHighLight(index);
    }

    private void resetHighLight(int index) {
        // Clamps into the selectable range: 1 becomes 3 and 40 becomes 32 (mDiffDay - 1).
        if (index < mShiftDay) {
            index = mShiftDay;
        } else if (index >= mDiffDay) {
            index = mDiffDay - 1;
        }
        highLightChart(index);
        onValueChange(index);
    }

    private void highLightChart(int index) {

        Highlight[] highlights;

        // The last selectable index is today, so one highlight with the today drawable is enough.
        // Any other day gets the subclass drawable plus a second highlight that keeps today
        // marked, and only the first enables the x-axis highlight.
        if (index == (mDiffDay - 1)) {
            highlights = new Highlight[] { new Highlight(index, 0) };
            highlights[0].setResourceId(AppResources.drawable.sleep_highlight_today);
            highlights[0].setXAxisEnabled(true);
        } else {

            highlights = new Highlight[2];
            highlights[0] = new Highlight(index, 0);
            highlights[0].setResourceId(onChooseDayDrawableResource());
            highlights[0].setXAxisEnabled(true);

            highlights[1] = new Highlight(mDiffDay - 1, 0);
            highlights[1].setResourceId(AppResources.drawable.sleep_highlight_today);

        }

        mChart.highlightValues(highlights);

    }

    protected abstract int onChooseDayDrawableResource();

    /**
     * Receives the clamped index after each highlight, so subclasses can update what they show for
     * that day.
     */
    protected abstract void onValueChange(int index);

    final void adjustChart() {
        // align the left edge of the view to a half index, then highlight the center entry.
        float[] ps = new float[] { 0, 0 };
        mChart.getRendererXAxis().getTransformer()
                .pixelsToValue(ps);
        // pixelsToValue turns the left-edge pixel into an x value, which is truncated toward zero
        // and moved half a slot outward. For example, 6.8 gives 6 + 0.5 = 6.5, while -0.3
        // truncates to 0 and gives -0.5.
        if (ps[0] > 0) {
            mChart.moveViewToX((int) ps[0] + 0.5f);
        } else {
            mChart.moveViewToX((int) ps[0] - 0.5f);
        }

        PointF points = mChart.getCenterOfView();
        float[] ps1 = new float[] { points.x, points.y };

        mChart.getRendererXAxis().getTransformer().pixelsToValue(ps1);
        // Rounds the centre x half-up for non-negative values: 9.6 + 0.5 = 10.1 truncates to 10.
        resetHighLight((int) (ps1[0] + 0.5));
    }

    /***
     * set custom marker view
     *
     */
    protected final class HighlightMarkerView extends MarkerView {

        private TextView tvContent;
        private LineChart mChart;

        public HighlightMarkerView(Context context, int layoutResource, LineChart chart) {
            super(context, layoutResource);
            tvContent = (TextView) findViewById(AppResources.id.tvContent);
            mChart = chart;
        }

        @Override
        public final void refreshContent(Entry e, Highlight highlight) {

            // With zero-point trimming on, the value text is hidden at or beyond the trimmed
            // bounds. When trimming is off, the visibility is left unchanged.
            if (mChart.isTrimZeroPointEnabled()) {
                if (highlight.getXIndex() >= mChart.getZeroPointMaxIndex()
                        || highlight.getXIndex() <= mChart.getZeroPointMinIndex()) {
                    tvContent.setVisibility(GONE);
                } else {
                    tvContent.setVisibility(VISIBLE);
                }
            }
            tvContent.setText(onFormatMarkerValue(e.getVal()));
        }

        @Override
        public final int getXOffset(float xpos) {
            // center the marker horizontally
            return -(getWidth() / 2);
        }

        /**
         * A negative full height places the marker above the highlighted point.
         */
        @Override
        public final int getYOffset(float ypos) {
            return -getHeight();
        }
    }

    /**
     * Default marker text is the raw float, for example 7.0; subclasses can override this.
     */
    protected String onFormatMarkerValue(float value) {
        return String.valueOf(value);
    }

    /**
     * Parses with the shared date format; if parsing fails, the current day's weekday is used, so
     * a bad string still yields a label.
     */
    protected String getWeek(String nowDate) {
        String result = "";
        Calendar calendar = Calendar.getInstance();

        try {
            Date java = DateTimeUtils.getDateFormat().parse(nowDate);
            calendar.setTimeInMillis(java.getTime());
        } catch (ParseException e) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        result = sWeekMap.get(calendar.get(Calendar.DAY_OF_WEEK));

        return result;
    }
}
