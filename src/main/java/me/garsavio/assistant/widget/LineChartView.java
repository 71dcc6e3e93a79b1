/*
 * Draws one or more line series on a shared vertical scale. The top row is a legend with a solid
 * sample and its name, plus a dashed sample and a second name when more than one series is set.
 * Below it each series is drawn as a path spanning the width between the margins, followed by a
 * baseline and axis titles spread along the bottom. setNodeList stores the series and their common
 * maximum, setLinePaint stores one Paint per series, and getPaint picks series i's paint at draw
 * time. init installs a dashed yellow paint for series 0 and a solid green one for series 1.
 */
package me.garsavio.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.assistant.AppResources;
import me.garsavio.model.utils.AppConfig;

public class LineChartView extends ViewGroup {

    private static final boolean DEBUG = AppConfig.DEBUG & false;//标志
    //画笔
    private Paint mPaint;
    private int mDashLineColor = 0xff39d167;
    private float mWidthStroke = 0; //画笔宽度
    private float mWidthLineStroke = 0; //画笔宽度

    private float mWidthWhole = 5;
    private float mWidthProcess = 4;
    private String mTitle = "";
    private String mSolidLineName = "";//实线标志
    private String mDottedLineName = "";//虚线标志
    /**
     * One maximum across all series, found by setNodeList; it is raised to 1 when it is 0, so
     * all-zero data draws flat lines instead of dividing zero by zero.
     */
    private int mMaxValue = Integer.MIN_VALUE;
    private int mMaxXIndex = 0;//最大的值所在的列表序号
    private int mMaxYIndex = 0;//最大的值在列表中的序号

    /**
     * The outer list holds the series, and each inner list holds one series' points from left to
     * right.
     */
    private List<List<Node2>> mList;
    private String mCoordinateTitles[] = new String[]{};//坐标轴上面的标志
    private Paint mTextPaint;//标题和坐标轴下面文字的画笔
    private int mTopMargin;
    private int mLeftMargin;
    private int mRightMargin;
    private int mSpcaing;

    private int mTitleSize;//标题字体大小

    private int mBottomBanner;// 底部banner高度
    private int mScaleTopMargin;//刻度上方的空隙

    /**
     * Entry i draws series i; series past the end of the list reuse the last entry.
     */
    private List<Paint> mPaintList;//画坐标轴上面的点\文字使用的画笔

    public LineChartView(Context context) {
        super(context);
        init();
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A ViewGroup only calls onDraw after setWillNotDraw(false); the chart is rendered in a
        // software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);

        // 1 dp for the baseline stroke, 2 dp for series lines and legend samples.
        mWidthStroke = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mWidthLineStroke = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mWidthStroke);
        mPaint.setStyle(Paint.Style.STROKE);

        //白色的数字
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setStyle(Paint.Style.FILL);

        mTopMargin = (int) getResources().getDimension(AppResources.Dimen.assistant_tag_top_margin);
        mLeftMargin = (int) getResources().getDimension(AppResources.Dimen.assistant_tag_left_margin);
        mRightMargin = (int) getResources().getDimension(AppResources.Dimen.assistant_tag_right_margin);
        mTitleSize = (int) getResources().getDimension(AppResources.Dimen.assistant_tag_title_size);
        mBottomBanner = (int) getResources().getDimension(AppResources.Dimen.assistant_linechart_bootom_banner_height);
        mScaleTopMargin = (int) getResources().getDimension(AppResources.Dimen.assistant_linechart_scale_top_margin);
        mSpcaing = (int) getResources().getDimension(AppResources.Dimen.margin5);

        // Order matters: index 0 is the dashed yellow paint and index 1 the solid green, so series
        // 0 is drawn dashed yellow and series 1 solid green.
        List<Paint> list = new ArrayList<>();
        Paint todayLinePaint = getTodayLinePaint();
        Paint yesterdayLinePaint = getOtherLinePaint();
        list.add(yesterdayLinePaint);
        list.add(todayLinePaint);
        setLinePaint(list);

        if (DEBUG) {
            mTitle = "今天与昨天的计步对比";
            mSolidLineName = "今日";
            mDottedLineName = "周平均";

            List<Node2> ll11 = new ArrayList<>();
            ll11.add(new Node2("", 0));
            ll11.add(new Node2("", 0));
            ll11.add(new Node2("", 360));
            ll11.add(new Node2("", 900));
            ll11.add(new Node2("", 1800));
            ll11.add(new Node2("", 3400));
            ll11.add(new Node2("3400", 3400));

            List<Node2> ll12 = new ArrayList<>();
            ll12.add(new Node2("", 0));
            ll12.add(new Node2("", 200));
            ll12.add(new Node2("", 180));
            ll12.add(new Node2("", 450));
            ll12.add(new Node2("", 900));
            ll12.add(new Node2("", 1950));
            ll12.add(new Node2("2310", 2310));

            List<List<Node2>> node2List = new ArrayList<>();
            node2List.add(ll12);
            node2List.add(ll11);

            setNodeList(node2List);

            String coordinateTitles[] = new String[]{
                    "07:30", "16:32"
            };
            setCoordinateTitles(coordinateTitles);

        }
    }


    /**
     * A new Paint on every call; CornerPathEffect(10) rounds the joints between segments.
     */
    private Paint getTodayLinePaint() {
        //实线
        Paint todayLinePaint = new Paint();
        todayLinePaint.setAntiAlias(true);
        todayLinePaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));
        todayLinePaint.setStyle(Paint.Style.STROKE);
        todayLinePaint.setStrokeWidth(mWidthLineStroke);
        PathEffect pathEffect = new CornerPathEffect(10);
        todayLinePaint.setPathEffect(pathEffect);
        return todayLinePaint;
    }

    private Paint getSolidLineNamePaint() {
        //实线名称的文字
        Paint solidLineNamePaint = new Paint();
        solidLineNamePaint.setAntiAlias(true);
        solidLineNamePaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));
        solidLineNamePaint.setTextSize(mTitleSize);
        solidLineNamePaint.setStrokeWidth(mWidthLineStroke);
        return solidLineNamePaint;
    }

    private Paint getOtherLinePaint() {
        //虚线
        Paint dottedLinePaint = new Paint();
        dottedLinePaint.setAntiAlias(true);
        dottedLinePaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_yellow));
        dottedLinePaint.setStyle(Paint.Style.STROKE);
        dottedLinePaint.setStrokeWidth(mWidthLineStroke);
        DashPathEffect dashLineEffects3 = new DashPathEffect(new float[]{6, 6}, 1);
        dottedLinePaint.setPathEffect(dashLineEffects3);
        return dottedLinePaint;
    }

    private Paint getDottedLineNamePaint() {
        //虚线名称的文字
        Paint dottedLineNamePaint = new Paint();
        dottedLineNamePaint.setAntiAlias(true);
        dottedLineNamePaint.setStrokeWidth(mWidthLineStroke);
        dottedLineNamePaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_yellow));
        dottedLineNamePaint.setTextSize(mTitleSize);
        return dottedLineNamePaint;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setTextSize(mTitleSize);

        FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        float topTitleWidth = mTextPaint.measureText(String.valueOf(mTitle));
        float topTitleStart = mTopMargin + textHeight;

        // Legend samples sit a third of the text height above the text baseline.
        float hMarginSpacing = (float) (textHeight / 3.0);
        //实线
        float left = mLeftMargin;
        canvas.drawLine(left, topTitleStart - hMarginSpacing
                , left + 28, topTitleStart - hMarginSpacing, getTodayLinePaint());

        //实线名称
        Paint solidLineNamePaint = getSolidLineNamePaint();
        canvas.drawText(mSolidLineName, left + 28, topTitleStart, solidLineNamePaint);

        // The second legend entry starts 106 pixels (28 + 28 + 50) right of the first sample, and
        // it only appears when there are at least two series.
        if (mList != null && mList.size() > 1) {
            //虚线
            Paint dottedLinePaint = getOtherLinePaint();
            left = left + 28 + 28 + 50;
            canvas.drawLine(left, topTitleStart - hMarginSpacing, left + 28, topTitleStart - hMarginSpacing, dottedLinePaint);
            Paint dottedLineNamePaint = getDottedLineNamePaint();
            canvas.drawText(mDottedLineName, left + 28 + 10, topTitleStart, dottedLineNamePaint);
        }

        // Without series only the legend is drawn.
        if (mList == null || mList.size() == 0) {
            return;
        }

        // The chart top adds mTopMargin again on top of topTitleStart, which already holds it,
        // plus the line stroke and one text height.
        float realStart = mTopMargin + topTitleStart + mWidthLineStroke + textHeight;

        float histogramHeight = getHeight() - mBottomBanner - realStart;//图表的可用高度

        //底部横线
        mPaint.setColor(getResources().getColor(AppResources.ColorResources.comparison_horizontal_line));
        // The baseline is drawn 1 pixel below the chart's bottom, across the full width between
        // the margins.
        canvas.drawLine(mLeftMargin, realStart + histogramHeight + 1, getWidth() - mRightMargin, realStart + histogramHeight + 1,
                mPaint);

        //画曲线
        mPaint.setColor(0xffe5e5e5);
        canvas.save();
        for (int i = 0; i < mList.size(); i++) {
            int dateViewWidth = 0;

            Path path = new Path();
            // A single point gets the full width as its step, while n points use width/(n−1) so
            // the first lands on the left margin; e.g. 640 pixels and 7 points give a 106-pixel
            // step and a last x of mLeftMargin + 636.
            if (mList.get(i).size() == 1) {
                dateViewWidth = getWidth() - (mLeftMargin + mRightMargin);
            } else {
                dateViewWidth = (getWidth() - (mLeftMargin + mRightMargin)) / (mList.get(i).size() - 1);
            }
            for (int j = 0; j < mList.get(i).size(); j++) {

                float height = realStart + histogramHeight;
                float start2 = mLeftMargin + (dateViewWidth) * j;
                // Scaled by the shared maximum (both arguments of Math.max are the same), e.g.
                // 1800 of 3400 over 340 pixels is 180; the point is then lifted mSpcaing above the
                // baseline.
                float valueHeight = (float) (mList.get(i).get(j).mValue * histogramHeight / Math.max(mMaxValue, mMaxValue));
                if (j == 0) {
                    path.moveTo(start2, height - valueHeight - mSpcaing);
                } else {
                    path.lineTo(start2, height - valueHeight - mSpcaing);
                }

                //写文字坐标
                if (!TextUtils.isEmpty(mList.get(i).get(j).mKey)) {
                    // A new Paint per label takes this series' colour from getPaint.
                    Paint paint = new Paint();
                    paint.setTextSize(mTitleSize);
                    paint.setColor(getPaint(i).getColor());
                    String keyStr;
                    // Only the last point's key is drawn; a non-empty key at any other point
                    // yields an empty string.
                    if (j == mList.get(i).size() - 1) {
                        keyStr = mList.get(i).get(j).mKey;
                        float wid = paint.measureText(keyStr);
                        float hei = paint.getFontMetrics().bottom - paint.getFontMetrics().top;

                        // 与上一条线的文字重叠时错开
                        if (i > 0 && j < mList.get(i - 1).size()) {
                            // If the previous series has a point at this index within one text
                            // height of this one, the label moves a text height above it. It goes
                            // below instead when this point is the lower one, unless that would
                            // push it under the baseline, in which case it goes above. E.g. a text
                            // height of 30 with heights 200 and 190 gives 220. Only the label
                            // moves, because the path point is already placed.
                            float valueHeight2 = (float) (mList.get(i - 1).get(j).mValue * histogramHeight / Math.max(mMaxValue, mMaxValue));
                            if (Math.abs(valueHeight - valueHeight2) < hei) {
                                if (valueHeight > valueHeight2) {
                                    valueHeight = valueHeight2 + hei;
                                } else {
                                    valueHeight = valueHeight2 - hei;
                                    if (valueHeight < 0) {
                                        valueHeight = valueHeight2 + hei;
                                    }

                                }
                            }

                        }

                        // Right-aligns the label so it ends at the point's x.
                        start2 = start2 - wid;
                    } else {
                        keyStr = "";
                    }

                    // The text baseline sits one line stroke above the point, or above the shifted
                    // height for the last label.
                    canvas.drawText(keyStr, start2,
                            height - valueHeight - mWidthLineStroke - mSpcaing, paint);

                }

            }
            // Each series' path is stroked once after all its points are added, with its own
            // paint.
            canvas.drawPath(path, getPaint(i));
        }

        mTextPaint.setTextSize(mTitleSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(getResources().getColor(AppResources.ColorResources.color_9c9c9c));//黑灰色

        fm = mTextPaint.getFontMetrics();
        textHeight = fm.bottom - fm.top;

        //坐标轴下面的坐标名称
        float textStart = getHeight() - (mBottomBanner - mScaleTopMargin - textHeight);
        int coordinateTitlelineWhith = 0;
        // Titles are spaced evenly from the left margin; a single title gets no step.
        if (mCoordinateTitles.length > 1) {
            coordinateTitlelineWhith = (getWidth() - mLeftMargin - mRightMargin) / (mCoordinateTitles.length - 1);
        }
        float t = 0;
        for (int i = 0; i < mCoordinateTitles.length; i++) {
            if (i == 0) {
                t = mLeftMargin;
            }

            // The last title is pulled to twice the text height left of the right margin rather
            // than its step position; a lone title is both first and last, so it lands there too.
            if (i == mCoordinateTitles.length - 1) {
                mTextPaint.measureText(mCoordinateTitles[mCoordinateTitles.length - 1]);
                t = getWidth() - mRightMargin - 2.0f * textHeight;
            }
            canvas.drawText(mCoordinateTitles[i], t, textStart, mTextPaint);

            t = t + coordinateTitlelineWhith;

        }
        canvas.restore();

    }

    /**
     * Falls back to mPaint, which onDraw sets light grey before the series loop, when no paint
     * list is set or it is empty; an index past the end uses the last paint.
     */
    private Paint getPaint(int index) {
        Paint p = mPaint;
        if (mPaintList != null && mPaintList.size() > 0) {
            if (mPaintList.size() > index) {
                p = mPaintList.get(index);
            } else {
                p = mPaintList.get(mPaintList.size() - 1);
            }
        }

        return p;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setSolidLineName(String name) {
        mSolidLineName = name;
    }

    public void setDottedLineName(String name) {
        mDottedLineName = name;
    }

    /**
     * 设置值
     */
    public void setNodeList(List<List<Node2>> list) {
        // list must be non-null since its size is read; the maximum's indices come from the first
        // strictly greater value found.
        mList = list;
        mMaxValue = Integer.MIN_VALUE;
        for (int i = 0; i < list.size(); i++) {
            List<Node2> list3 = list.get(i);
            for (int j = 0; j < list3.size(); j++) {
                if (list3.get(j).mValue > mMaxValue) {
                    mMaxValue = list3.get(j).mValue;
                    mMaxXIndex = i;
                    mMaxYIndex = j;
                }
            }

        }

        // A maximum of 0 is bumped to 1, so every point of all-zero data scales to 0 and sits on
        // the baseline.
        if (mMaxValue == 0) {
            mMaxValue = 1;
        }
        // A single series replaces the contents of the stored paint list with only the solid green
        // paint, changing the very list passed to setLinePaint.
        if (mList.size() == 1 && mPaintList != null && mPaintList.size() > 0) {
            mPaintList.clear();
            mPaintList.add(getTodayLinePaint());
        }


    }

    /**
     * Keeps the caller's list itself; setNodeList may clear and refill it.
     */
    public void setLinePaint(List<Paint> list) {
        mPaintList = list;

    }

    /**
     * One point: mKey is the label drawn beside it (shown only for the last point) and mValue its
     * height.
     */
    public static final class Node2 {
        public Node2(String key, int value) {
            mKey = key;
            mValue = value;
        }

        public String mKey;
        public int mValue;

    }


    /**
     * Stored as given; its length sets the spacing of the axis titles.
     */
    public void setCoordinateTitles(String stringsArray[]) {
        mCoordinateTitles = stringsArray;
    }
}
