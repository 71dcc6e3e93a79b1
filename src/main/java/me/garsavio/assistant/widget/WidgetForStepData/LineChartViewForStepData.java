/*
 * Draws one or more polylines of integer values against a shared vertical scale, with a legend row
 * at the top, a baseline under the plot, and evenly spaced axis titles along the bottom. Callers
 * hand data to setNodeList, which finds the common maximum that onDraw divides every value by.
 * Legend names, axis titles and paints are set through the other setters, and onDraw reads all of
 * these fields afresh on each pass. Lines are matched to paints by index: the defaults built in
 * init give the first line a dashed yellow stroke and the second a solid green one, and a
 * single-line data set switches to the solid paint.
 */
package me.garsavio.assistant.widget.WidgetForStepData;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.widget.LineChartView;

/**
 * Drawing a lineChartView for sportsType data Loacl
 */
public class LineChartViewForStepData extends ViewGroup {

    private int mTopMargin;
    private int mLeftMargin;
    private int mRightMargin;

    private Paint mPaint;
    private int mDashLineColor = 0xFF39D167;

    private Paint mTextPaint;
    private int mTitleSize;
    /**
     * Height reserved at the bottom of the view for the axis titles; the plot area ends this far
     * above the view's bottom edge.
     */
    private int mBottomBanner;

    //Xaxios data
    private String[] mCoordinateTitles = new String[0];
    /**
     * Lifts every plotted point and its label this many pixels above the baseline, so a zero value
     * is not drawn on top of the baseline stroke.
     */
    private int mSpcaing;

    private float mWidthStroke = 0;
    private float mWidthLineStroke = 0;
    private float mWidthWhole = 5.0f;
    private float mWidthProcess = 4.0f;
    private String mTitle = "";
    private String mSolidLineName = "";
    private String mDottedLineName = "";

    /**
     * Outer list holds one entry per line, inner list holds that line's points from left to right;
     * stays null until setNodeList is called.
     */
    private List<List<LineChartView.Node2>> mList;
    /**
     * Paint for each line, chosen by the line's index through getPaint.
     */
    private List<Paint> mPaintList;

    /**
     * Common maximum over all lines, so every line is drawn on the same vertical scale.
     */
    private int mMaxValue = Integer.MIN_VALUE;
    private int mMaxXIndex = 0;
    private int mMaxYIndex = 0;

    private int mScaleTopMargin;
    /**
     * Vertical gap added between the legend row and the top of the plot area.
     */
    private int mMaxValueBetweenTitle;
    private static final boolean DEBUG = false;

    public LineChartViewForStepData(Context context) {
        super(context);
        init();
    }

    public LineChartViewForStepData(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChartViewForStepData(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        mWidthStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mWidthLineStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mWidthStroke);
        mPaint.setStyle(Paint.Style.STROKE);

        mTextPaint = new Paint();
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setStyle(Paint.Style.FILL);

        mTopMargin = (int) getResources().getDimension(AppResources.Dimen.step_card_top_margin);
        mLeftMargin = 0;
        mRightMargin = 0;
        mTitleSize = (int) getResources().getDimension(AppResources.Dimen.assistant_histogram_title_size);
        mBottomBanner = (int) getResources().getDimension(AppResources.Dimen.assistant_sport_length_gap_width);

        mScaleTopMargin = (int) getResources().getDimension(AppResources.Dimen.assistant_linechart_scale_top_margin);
        mSpcaing = (int) getResources().getDimension(AppResources.Dimen.margin5);
        mMaxValueBetweenTitle = (int) getResources().getDimension(AppResources.Dimen.assistant_max_value_between_title);

        // The order fixes line styles: index 0 (the first line) gets the dashed yellow paint and
        // index 1 gets the solid green paint.
        List<Paint> paintList = new ArrayList<Paint>();
        Paint todayPaint = getTodayLinePaint();

        paintList.add(getOtherLinePaint());
        paintList.add(todayPaint);
        setLinePaint(paintList);
    }

    private Paint getTodayLinePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor((getResources().getColor(AppResources.ColorResources.assistant_home_green)));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mWidthLineStroke);
        paint.setPathEffect(new CornerPathEffect(10f));
        return paint;
    }

    private Paint getSolidLineNamePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor((getResources().getColor(AppResources.ColorResources.assistant_home_green)));
        paint.setTextSize(mTitleSize);
        paint.setStrokeWidth(mWidthLineStroke);
        return paint;
    }

    private Paint getOtherLinePaint() {
        Paint mCandidatePaint = new Paint();
        mCandidatePaint.setAntiAlias(true);
        mCandidatePaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_yellow));
        mCandidatePaint.setStyle(Paint.Style.STROKE);
        mCandidatePaint.setStrokeWidth(mWidthLineStroke);
        mCandidatePaint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 1));
        return mCandidatePaint;
    }

    private Paint getDottedLineNamePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(mWidthLineStroke);
        paint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_yellow));
        paint.setTextSize(mTitleSize);
        return paint;
    }

    /**
     * Child views are never positioned; the chart is drawn entirely in onDraw.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setTextSize(mTitleSize);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        mTextPaint.measureText(String.valueOf(mTitle));

        // Baseline of the legend row; each legend stroke sits a third of a font height above it so
        // that it lines up with the middle of the text.
        float nameTop = (float) (mTopMargin + fontHeight);
        canvas.drawLine(0, (float) (nameTop - fontHeight / 3.0), 28, (float) (nameTop - fontHeight / 3.0), getTodayLinePaint());
        Paint solidLineNamePaint = getSolidLineNamePaint();
        canvas.drawText(mSolidLineName, 28, nameTop, solidLineNamePaint);
        // The dashed legend entry appears only when at least two lines are present, because only
        // the second line onward uses the dashed paint by default.
        if (mList != null && mList.size() > 1) {
            canvas.drawLine(106, (float) (nameTop - fontHeight / 3.0), 134, (float) (nameTop - fontHeight / 3.0), getOtherLinePaint());
            Paint dottedLineNamePaint = getDottedLineNamePaint();
            canvas.drawText(mDottedLineName, 144, nameTop, dottedLineNamePaint);
        }
        // The legend is drawn before this check, so the solid-line name shows even when there is
        // no data yet.
        if (mList == null || mList.size() == 0) {
            return;
        }
        // The plot begins below the legend row plus the line stroke, one more font height and the
        // gap from mMaxValueBetweenTitle; everything from here down to mBottomBanner is chart
        // height.
        float chartTop = mTopMargin + nameTop + mWidthLineStroke + fontHeight + mMaxValueBetweenTitle;
        float chartHeight = getHeight() - mBottomBanner - chartTop;

        int mColor = getResources().getColor(AppResources.ColorResources.comparison_horizontal_line);
        mPaint.setColor(mColor);

        // Baseline is drawn one pixel below the plot's bottom edge.
        float baseY2 = chartTop + chartHeight + 1;
        canvas.drawLine(mLeftMargin, baseY2, getWidth() - mRightMargin, baseY2, mPaint);

        // This grey only shows when getPaint falls back to mPaint, which happens when no paint
        // list is set or the list is empty.
        mPaint.setColor(0xFFE5E5E5);

        canvas.save();
        for (int i = 0; i < mList.size(); i++) {
            Path chartPath = new Path();
            // Integer spacing that spreads a line's points across the full width: 8 points in a
            // 700 px wide view give (700 - 0) / 7 = 100 px. A single point uses the full width,
            // but with j only 0 it lands at the left margin.
            int xGap = mList.get(i).size() == 1 ? getWidth() - (mLeftMargin + mRightMargin) : (getWidth() - (mLeftMargin + mRightMargin)) / (mList.get(i).size() - 1);

            for (int j = 0; j < mList.get(i).size(); j++) {
                float baseY = chartTop + chartHeight;
                float xPoint = mLeftMargin + j * xGap;
                // Scales the value against the shared maximum: a value of 5000 with mMaxValue
                // 10000 and chartHeight 300 gives 150, so the point is drawn 150 px plus mSpcaing
                // above the chart bottom.
                float yPoint = mList.get(i).get(j).mValue * chartHeight / mMaxValue;
                if (j == 0) {
                    chartPath.moveTo(xPoint, baseY - yPoint - mSpcaing);
                } else {
                    chartPath.lineTo(xPoint, baseY - yPoint - mSpcaing);
                }
                // Points with an empty key get no label. For keyed points other than the last one,
                // dateText stays empty, so the drawText call below renders nothing.
                if (!TextUtils.isEmpty(mList.get(i).get(j).mKey)) {
                    String dateText = "";
                    Paint dateTextPaint = new Paint();
                    dateTextPaint.setTextSize(mTitleSize);
                    dateTextPaint.setColor((getPaint(i).getColor()));
                    // only the last point of each line gets a label
                    if (j == mList.get(i).size() - 1) {
                        dateText = mList.get(i).get(j).mKey;
                        float textWidth = dateTextPaint.measureText(dateText);
                        float textHeight = dateTextPaint.getFontMetrics().bottom - dateTextPaint.getFontMetrics().top;
                        // The check reads the previous line at the same index j, and is skipped when
                        // that line has fewer points.
                        if (i > 0 && j < mList.get(i - 1).size()) {
                            // keep the label clear of the previous line's label
                            float y2 = mList.get(i - 1).get(j).mValue * chartHeight / mMaxValue;
                            // If the two labels are closer than one text height, this label is
                            // moved a full text height away from the other line's point. For
                            // example, yPoint 100, y2 90 and textHeight 30 differ by only 10, and
                            // since yPoint is higher it becomes 120.
                            if (Math.abs(yPoint - y2) < textHeight) {
                                if (yPoint > y2) {
                                    yPoint = y2 + textHeight;
                                } else {
                                    yPoint = y2 - textHeight;
                                    // Moving below the other label would place it under the
                                    // baseline, so the label goes above it instead.
                                    if (yPoint < 0) {
                                        yPoint = y2 + textHeight;
                                    }
                                }

                            }

                        }
                        // Right-aligns the label so it ends at the last point and does not run
                        // past the right edge.
                        xPoint = xPoint - textWidth;

                    }
                    canvas.drawText(dateText, xPoint, baseY - yPoint - mWidthLineStroke - mSpcaing, dateTextPaint);
                }
            }
            canvas.drawPath(chartPath, getPaint(i));
        }

        // Draw Text
        mTextPaint.setTextSize(mTitleSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(getResources().getColor(AppResources.ColorResources.color_9c9c9c));

        Paint.FontMetrics fontMetrics2 = mTextPaint.getFontMetrics();
        float fontHeight2 = fontMetrics2.bottom - fontMetrics2.top;

        // Axis titles sit inside the bottom banner, with their baseline one font height below the
        // banner's top.
        float textBaseY = getHeight() - (mBottomBanner - fontHeight2);
        int dWidth = 0;
        // With zero or one title the step stays 0; otherwise the titles are spread evenly, so 7
        // titles across 600 px are 100 px apart.
        if (mCoordinateTitles.length > 1) {
            dWidth = (getWidth() - mLeftMargin - mRightMargin) / (mCoordinateTitles.length - 1);
        }
        float mXPosition = 0;
        for (int i = 0; i < mCoordinateTitles.length; i++) {
            if (i == 0) {
                mXPosition = mLeftMargin;
            }
            // The last title is pulled in from the right edge by two font heights rather than
            // drawn at its computed slot, which keeps it inside the view.
            if (i == mCoordinateTitles.length - 1) {
                float beginTimeWidth = mTextPaint.measureText(mCoordinateTitles[mCoordinateTitles.length - 1]);
                mXPosition = getWidth() - mRightMargin - 2 * fontHeight2;
            }
            canvas.drawText(mCoordinateTitles[i], mXPosition, textBaseY, mTextPaint);
            mXPosition += dWidth;
        }
        canvas.restore();
    }

    /**
     * Returns the paint at the line's index. Indexes past the end reuse the last paint in the
     * list, and mPaint is used when the list is null or empty.
     */
    private Paint getPaint(int index) {

        Paint paint = mPaint;
        if (mPaintList != null && mPaintList.size() > 0) {
            if (mPaintList.size() > index) {
                paint = mPaintList.get(index);
            } else {
                paint = mPaintList.get(mPaintList.size() - 1);
            }
        }
        return paint;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setSolidLineName(String solidLineName) {
        mSolidLineName = solidLineName;
    }

    public void setDottedLineName(String dottedLineName) {
        mDottedLineName = dottedLineName;
    }

    /**
     * mMaxValue is recomputed from the given data on every call. An all-zero data
     * set is clamped to 1 so onDraw cannot divide by zero.
     */
    public void setNodeList(List<List<LineChartView.Node2>> list) {
        // The list itself is kept, not copied, so later changes to it show up on the next draw. A
        // null argument throws a NullPointerException at list.size().
        mList = list;
        mMaxValue = Integer.MIN_VALUE;
        for (int i = 0; i < list.size(); i++) {
            List<LineChartView.Node2> mList2 = list.get(i);
            for (int j = 0; j < mList2.size(); j++) {
                // Strict comparison keeps the first occurrence when values tie; mMaxXIndex is the
                // line index and mMaxYIndex the point index. An empty list leaves mMaxValue at
                // Integer.MIN_VALUE.
                if (mList2.get(j).mValue > mMaxValue) {
                    mMaxValue = mList2.get(j).mValue;
                    mMaxXIndex = i;
                    mMaxYIndex = j;
                }
            }
        }
        if (mMaxValue == 0) {
            mMaxValue = 1;
        }
        // With one line, the paint list is cleared in place and only the solid green paint is
        // kept. This change persists, so a later multi-line data set draws every line with that
        // paint unless setLinePaint is called again.
        if (list.size() == 1 && mPaintList != null && mPaintList.size() > 0) {
            mPaintList.clear();
            mPaintList.add(getTodayLinePaint());
        }
    }

    /**
     * The list is stored by reference, and setNodeList may clear and refill it, so the caller's
     * list can change.
     */
    public void setLinePaint(List<Paint> paints) {
        mPaintList = paints;
    }

    /**
     * Titles are spread evenly across the full width in onDraw; an empty array draws no titles.
     */
    public void setCoordinateTitles(String[] coordinateTitles) {
        mCoordinateTitles = coordinateTitles;
    }

}
