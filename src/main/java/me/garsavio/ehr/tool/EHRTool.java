/*
 * Base for every health-record tool card: a subclass supplies the record type, time window, bucket
 * size, color, icon and text, and this class turns the stored records into chart points, axis
 * labels and a latest-value description. updateWithDefaultData drives the work. It queries the
 * database for the window that ends at the next local midnight, then fills main, yTop and yBottom,
 * the x labels, and description and time, in that order. setLineChartView only pushes the values
 * that are already stored, so it should run after an update. getEhrTool maps a type id to its
 * concrete tool.
 */
package me.garsavio.ehr.tool;

import android.graphics.PointF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.tool.baby.BabyWeightToolItem;
import me.garsavio.ehr.tool.diets.DietRecordType;
import me.garsavio.ehr.tool.glucoses.GlucoseCardInfo;
import me.garsavio.ehr.tool.hr.HeartRateCardInfo;
import me.garsavio.ehr.tool.pedometers.PedometerTool;
import me.garsavio.ehr.tool.pressure.PressureTool;
import me.garsavio.ehr.tool.sport.SportToolCard;
import me.garsavio.ehr.tool.temperature.TemperatureToolCard;
import me.garsavio.ehr.tool.weights.WeightToolType;
import me.garsavio.ehr.widget.LineChartView;

public abstract class EHRTool<T extends EHRRecord> {

    /**
     * Type ids run 0 to 8, and HealthTool uses the same order for its flag columns and JSON names.
     */
    public static final int TYPE_PEDOMETER = 0, TYPE_WEIGHT = 1, TYPE_DIET = 2, TYPE_SPORT = 3, TYPE_TEMPERATURE = 4;

    public static final int TYPE_PRESSURE = 5, TYPE_GLUCOSE = 6, TYPE_HEART_RATE = 7, TYPE_BABY_WEIGHT = 8;

    /**
     * main holds the chart points built by updateLineChart, and each x is a bucket index rather
     * than a time.
     */
    protected PointF[] main, minor;

    protected String xLeft, xMiddle, xRight, yTop, yBottom;

    protected boolean empty;

    /**
     * Both are set by updateDescription and become null when the window has no records.
     */
    protected String description, time;

    protected abstract int getThemeColor();

    protected abstract String getRecordText(T record);

    protected abstract int getIcon();

    protected abstract long getTimeInterval();

    protected abstract long getTimeStep();

    public abstract int getTypeID();

    public abstract String getTitle();

    public abstract Class<T> getType();

    /**
     * Returns a new instance on each call, so no state is shared between callers.
     */
    public static EHRTool getEhrTool(int recordType) {

        EHRTool tool;
        switch (recordType) {
            case TYPE_PEDOMETER:
                tool = new PedometerTool();
                break;

            case TYPE_WEIGHT:
                tool = new WeightToolType();
                break;

            case TYPE_DIET:
                tool = new DietRecordType();
                break;

            case TYPE_SPORT:
                tool = new SportToolCard();
                break;

            case TYPE_TEMPERATURE:
                tool = new TemperatureToolCard();
                break;

            case TYPE_PRESSURE:
                tool = new PressureTool();
                break;

            case TYPE_GLUCOSE:
                tool = new GlucoseCardInfo();
                break;

            case TYPE_HEART_RATE:
                tool = new HeartRateCardInfo();
                break;

            case TYPE_BABY_WEIGHT:
                tool = new BabyWeightToolItem();
                break;

            // Any unknown id, including a negative one, falls back to the pedometer tool instead
            // of failing.
            default:
                tool = new PedometerTool();
                break;
        }


        return tool;
    }

    /**
     * The same theme color is used for both shadows and the stroke; postInvalidate allows this
     * call to be made off the UI thread.
     */
    public void setLineChartView(LineChartView lineChartView) {

        lineChartView.setDataMain(main);
        lineChartView.setDataMinor(minor);

        int themeColor = getThemeColor();
        lineChartView.setMainShadowColor(themeColor);
        lineChartView.setMinorShadowColor(themeColor);
        lineChartView.setStrokeColor(themeColor);
        lineChartView.postInvalidate();
    }


    /**
     * Setting HOUR_OF_DAY to 24 relies on the lenient Calendar rolling over to 00:00 of the next
     * day, so the result is the end of today. For example, any time on 5 March gives midnight
     * starting 6 March.
     */
    protected long getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long time = calendar.getTimeInMillis();
        return time;
    }

    public String getTime() {
        return time;
    }

    /**
     * The right label uses endTime - 1 because endTime is the next midnight. With "MM.dd" the
     * right label would otherwise show tomorrow's date, so it shows the last millisecond of today
     * instead.
     */
    protected void updateXAxis(boolean timeFormat, long startTime, long endTime) {
        String timeFormatString = timeFormat ? "HH:mm" : "MM.dd";
        SimpleDateFormat format = new SimpleDateFormat(timeFormatString);
        xLeft = format.format(new Date(startTime));
        xMiddle = format.format(new Date((startTime + endTime) / 2));
        xRight = format.format(new Date(endTime - 1));
    }

    public String getxLeft() {
        return xLeft;
    }

    public String getxMiddle() {
        return xMiddle;
    }

    public String getxRight() {
        return xRight;
    }

    /**
     * Records must be sorted by ascending time, because j only moves forward across buckets. Each
     * bucket i, at startTime + i*timeStep, takes the value of the last record not yet consumed
     * whose time is at or before it. A bucket with no new records stays 0 and adds no point. For
     * example, a 7-day interval with a 1-day step gives 8 buckets.
     */
    protected void updateLineChart(ArrayList<T> records, long interval, long timeStep, long startTime) {
        ArrayList<PointF> pointFArrayList = new ArrayList<PointF>();
        String latestText = "0";
        // Float.MIN_VALUE is the smallest positive float, so zero or negative values never become
        // the maximum.
        float maxY = Float.MIN_VALUE;
        int j = 0;
        int pointCount = (int) (interval / timeStep + 1);
        for (int i = 0; i < pointCount; ) {
            long currentTime = startTime + timeStep * i;
            float currentY = 0;
            for (; j < records.size() && currentTime >= records.get(j).time; ) {
                currentY = records.get(j).getValue();
                j++;

            }
            if (currentY != 0) {
                pointFArrayList.add(new PointF(i, currentY));
                if (currentY > maxY) {
                    maxY = currentY;
                    // records.get(j - 1) is the record that produced currentY, so yTop shows the
                    // formatted text of the largest value.
                    latestText = records.get(j - 1).getValueText();
                }
            }

            i = i + 1;
        }
        fillData(pointFArrayList, pointCount);
        this.yTop = latestText;
        this.yBottom = "0";
        this.main = new PointF[pointFArrayList.size()];
        this.main = pointFArrayList.toArray(main);
    }

    public String getyTop() {
        return yTop;
    }

    public String getyBottom() {
        return yBottom;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The last element is taken as the latest record, which holds only if the query returns
     * records in ascending time order.
     */
    protected void updateDescription(ArrayList<T> records) {
        if (records.size() > 0) {
            EHRRecord latestRecord = records.get(records.size() - 1);
            this.description = getRecordText((T) latestRecord);
            long startTime = System.currentTimeMillis();
            this.time = TimeUtils.getDisplayedTimestamp(startTime, latestRecord.time);
        } else {
            description = null;
            time = null;
        }
    }

    /**
     * Pads the points with zero-height points so the line drops to the baseline at both ends. For
     * example, with points at x=3..5 and maxX=8, it adds (2,0) and then (0,0) at the front, and
     * (6,0) and then (7,0) at the end. The second check on each side stops a duplicate when the
     * first pad already reaches the edge. An empty list becomes a flat line from 0 to maxX-1.
     */
    protected void fillData(ArrayList<PointF> pointFs, int maxX) {
        if (pointFs.size() == 0) {
            pointFs.add(0, new PointF(0, 0));
            pointFs.add(new PointF(maxX - 1, 0));
        } else {
            if (pointFs.get(0).x > 0) {
                pointFs.add(0, new PointF(pointFs.get(0).x - 1, 0));
            }
            if (pointFs.get(0).x > 0) {
                pointFs.add(0, new PointF(0, 0));
            }
            if (pointFs.get(pointFs.size() - 1).x < maxX - 1) {
                pointFs.add(new PointF(pointFs.get(pointFs.size() - 1).x + 1, 0));
            }
            if (pointFs.get(pointFs.size() - 1).x < maxX - 1) {
                pointFs.add(new PointF(maxX - 1, 0));
            }
        }
    }

    /**
     * Update the view with the default data
     */
    public void updateWithDefaultData(int userId) {

        // The window is [currentTime - interval, currentTime]. The x labels use hours only when
        // the interval is at most one day (86,400,000 ms).
        long currentTime = getCurrentTime();
        long interval = getTimeInterval();
        long timeStep = getTimeStep();
        long startTime = currentTime - interval;
        ArrayList<T> records = getDataWithTimeRange(userId, startTime, currentTime);
        this.empty = false;
        this.updateLineChart(records, interval, timeStep, startTime);
        this.updateXAxis(interval <= 24 * 3600 * 1000, startTime, currentTime);
        this.updateDescription(records);
    }

    protected ArrayList<T> getDataWithTimeRange(int userId, long startTime, long endTime) {
        ArrayList<T> records = EhrDatabase.queryInterval(getType(), userId, startTime, endTime);
        return records;
    }
}
