// Stand-in for the chart library's LineChart (MPAndroidChart fork, not served by Maven Central):
// a plain View that draws the lines of a LineData over a window of x slots, with x labels (two
// rows), limit lines, highlights (drawable and marker) and drag / tap handling, with only the
// members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {

    public enum XAxisAlign {
        LEFT, CENTER
    }

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final XAxisRenderer mXAxisRenderer;

    private String mDescription = "";
    private float mMinOffset = 15f;
    private float mExtraBottomOffset;
    private boolean mTrimZeroPoint;
    private int mMaxVisibleValueCount = 100;
    private boolean mClipCanvas = true;
    private boolean mDrawMarkerViews = true;
    private MarkerView mMarkerView;
    private XAxisAlign mXAxisAlign = XAxisAlign.LEFT;
    private float mYMax = Float.NaN;
    private float mVisibleFraction = 1f;
    private float mLowestX = -0.5f;
    private Highlight[] mHighlights;

    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;
    private final int mTouchSlop;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mXAxisRenderer = new XAxisRenderer(new Transformer(new Transformer.Mapping() {
            @Override
            public float xValue(float pixelX) {
                return pixelX / slotWidth() + lowestX();
            }

            @Override
            public float yValue(float pixelY) {
                float h = contentBottom() - contentTop();
                return h <= 0 ? 0 : (contentBottom() - pixelY) / h * yMax() / mViewPortHandler.getScaleY();
            }
        }));
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    // ---- settings -------------------------------------------------------------------------

    public void setDescription(String description) {
        // The description is stored here but never drawn, unlike MPAndroidChart, which draws the
        // description text in a corner of the chart.
        mDescription = description;
    }

    /**
     * Ignored in this stub, which has no pinch zoom at all, unlike MPAndroidChart, where this
     * turns on zooming both axes together with two fingers.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, which recomputes the y-axis range for the
     * visible entries; here the y scale always comes from yMax() over the whole data.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, which never scales the x axis, unlike MPAndroidChart, where this
     * allows or forbids zooming along x.
     */
    public void setScaleXEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, which fills a grid background rectangle behind
     * the content when this is enabled.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setMinOffset(float offset) {
        mMinOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = dp(offset);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setXAxisAlign(XAxisAlign align) {
        mXAxisAlign = align;
    }

    /** Leading and trailing zero entries are then left out of the line. */
    public void setTrimZeroPointEnabled(boolean enabled) {
        mTrimZeroPoint = enabled;
    }

    public boolean isTrimZeroPointEnabled() {
        return mTrimZeroPoint;
    }

    /** The last leading zero entry's index (-1 when the first entry is not zero). */
    public int getZeroPointMinIndex() {
        List<Entry> entries = firstEntries();
        int i = 0;
        while (i < entries.size() && entries.get(i).getVal() == 0) {
            i++;
        }
        return i == entries.size() ? -1 : i - 1;
    }

    /** The first trailing zero entry's index (the count when the last entry is not zero). */
    public int getZeroPointMaxIndex() {
        List<Entry> entries = firstEntries();
        int i = entries.size() - 1;
        while (i >= 0 && entries.get(i).getVal() == 0) {
            i--;
        }
        return i < 0 ? entries.size() : i + 1;
    }

    public void setMaxVisibleValueCount(int count) {
        // Stored but never read in this stub, which draws no value labels at all, unlike
        // MPAndroidChart, which draws them only while fewer entries than this count are visible.
        mMaxVisibleValueCount = count;
    }

    public void setClipCanvasEnabled(boolean enabled) {
        mClipCanvas = enabled;
    }

    public void setMarkerView(MarkerView view) {
        mMarkerView = view;
    }

    public void setDrawMarkerViews(boolean enabled) {
        mDrawMarkerViews = enabled;
    }

    /** The part of all x slots shown at once (0..1]; for example 7f / 36f shows 7 of 36. */
    public void setVisibleXRange(float minFraction, float maxFraction) {
        float f = Math.max(minFraction, maxFraction);
        mVisibleFraction = f <= 0 ? 1f : Math.min(1f, f);
        invalidate();
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** The largest value of the data, or the one set with setYMax. */
    public float getYMax() {
        if (!Float.isNaN(mYMax)) {
            return mYMax;
        }
        return mData == null ? 0f : mData.getYMax();
    }

    public void setYMax(float max) {
        mYMax = max;
        invalidate();
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public PointF getCenterOfView() {
        return new PointF(getWidth() / 2f, getHeight() / 2f);
    }

    // ---- moving and highlighting ----------------------------------------------------------

    /** Puts x value xIndex at the left edge of the view. */
    public void moveViewToX(float xIndex) {
        // Takes effect at once in this stub, clamped later by lowestX(), unlike MPAndroidChart,
        // which queues a move job that runs once the view is laid out.
        mLowestX = xIndex;
        invalidate();
    }

    /** As moveViewToX(float), then tells the listener once the move has been applied. */
    public void moveViewToX(float xIndex, final MoveViewJob.MoveListener listener) {
        moveViewToX(xIndex);
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onMoveFinish();
                }
            });
        }
    }

    public void highlightValues(Highlight[] highlights) {
        mHighlights = highlights;
        invalidate();
    }

    /** null clears the highlights. */
    public void highlightValue(Highlight highlight) {
        mHighlights = highlight == null ? null : new Highlight[]{highlight};
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mHighlights;
    }

    // ---- geometry -------------------------------------------------------------------------

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private int xCount() {
        return mData == null ? 0 : mData.getXValCount();
    }

    private float visibleCount() {
        int count = xCount();
        return count == 0 ? 1f : Math.max(1f, count * mVisibleFraction);
    }

    private float slotWidth() {
        int w = getWidth();
        return (w <= 0 ? 1f : w) / visibleCount();
    }

    /** The left edge's x value, kept so the window stays within the slots. */
    private float lowestX() {
        float max = xCount() - visibleCount() - 0.5f;
        return Math.max(-0.5f, Math.min(mLowestX, Math.max(-0.5f, max)));
    }

    private float labelHeight() {
        float rows = mXAxis.isDrawSubLabels() ? 2 : 1;
        return rows * (dp(mXAxis.getTextSize()) + dp(2)) + dp(mXAxis.getYOffset()) + mExtraBottomOffset;
    }

    private float contentTop() {
        return dp(mMinOffset) + dp(24);
    }

    private float contentBottom() {
        return getHeight() - labelHeight();
    }

    private float yMax() {
        float max = getYMax();
        if (!Float.isNaN(mAxisLeft.getAxisMaxValue())) {
            max = Math.max(max, mAxisLeft.getAxisMaxValue());
        }
        return max <= 0 ? 1f : max;
    }

    private float xPixel(float index) {
        float x = (index - lowestX()) * slotWidth();
        return mXAxisAlign == XAxisAlign.CENTER ? x : x - slotWidth() / 2f;
    }

    private float yPixel(float value) {
        float h = contentBottom() - contentTop();
        return contentBottom() - value / yMax() * h * mViewPortHandler.getScaleY();
    }

    private List<Entry> firstEntries() {
        if (mData == null || mData.getDataSets().isEmpty()) {
            return java.util.Collections.emptyList();
        }
        return mData.getDataSets().get(0).getEntries();
    }

    private Entry entryAt(int xIndex) {
        for (Entry e : firstEntries()) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    // ---- drawing --------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        // Only limit lines, data lines, the x axis and highlights are drawn in this stub; unlike
        // MPAndroidChart, no y-axis labels, grid lines, value labels, legend or description are
        // drawn, although their settings are held.
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }
        drawXAxis(canvas);
        drawHighlights(canvas);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        int from = mTrimZeroPoint ? getZeroPointMinIndex() + 1 : 0;
        int to = mTrimZeroPoint ? getZeroPointMaxIndex() - 1 : entries.size() - 1;
        if (from > to) {
            return;
        }
        Path line = new Path();
        for (int i = from; i <= to; i++) {
            Entry e = entries.get(i);
            float x = xPixel(e.getXIndex());
            float y = yPixel(e.getVal());
            if (i == from) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.isDrawFilled()) {
            Path fill = new Path(line);
            fill.lineTo(xPixel(entries.get(to).getXIndex()), contentBottom());
            fill.lineTo(xPixel(entries.get(from).getXIndex()), contentBottom());
            fill.close();
            mFillPaint.setColor(set.getFillColor());
            mFillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mFillPaint);
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setPathEffect(null);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, mLinePaint);

        mLinePaint.setStyle(Paint.Style.FILL);
        float radius = dp(set.getCircleSize());
        for (int i = from; i <= to; i++) {
            Entry e = entries.get(i);
            float x = xPixel(e.getXIndex());
            float y = yPixel(e.getVal());
            mLinePaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, mLinePaint);
            if (set.isDrawCircleHole()) {
                mLinePaint.setColor(set.getCircleColorHole());
                canvas.drawCircle(x, y, radius / 2f, mLinePaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        for (LimitLine limit : mAxisLeft.getLimitLines()) {
            float y = yPixel(limit.getLimit());
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(limit.getLineColor());
            mLinePaint.setStrokeWidth(dp(limit.getLineWidth()));
            float[] dash = limit.getDash();
            mLinePaint.setPathEffect(dash == null ? null
                    : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
            canvas.drawLine(0, y, getWidth(), y, mLinePaint);
            mLinePaint.setPathEffect(null);
            if (limit.getLabel() != null) {
                mTextPaint.setColor(limit.getTextColor());
                mTextPaint.setTextSize(dp(limit.getTextSize()));
                boolean right = limit.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || limit.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean top = limit.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || limit.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                mTextPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(limit.getLabel(), right ? getWidth() - dp(4) : dp(4),
                        top ? y - dp(3) : y + mTextPaint.getTextSize(), mTextPaint);
            }
        }
    }

    private boolean isLabelHighlighted(int index) {
        if (!mXAxis.isHighLightEnabled() || mHighlights == null) {
            return false;
        }
        for (Highlight h : mHighlights) {
            if (h != null && h.isXAxisEnabled() && h.getXIndex() == index) {
                return true;
            }
        }
        return false;
    }

    private String format(String value, int index) {
        if (value == null) {
            return "";
        }
        return mXAxis.getValueFormatter() == null ? value
                : mXAxis.getValueFormatter().getXValue(value, index, mViewPortHandler);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float bottom = contentBottom();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1));
        mLinePaint.setColor(mXAxis.getAxisLineColor());
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);

        List<String> xVals = mData.getXVals();
        List<String> subVals = mData.getSubXVals();
        float textSize = dp(mXAxis.getTextSize());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        int first = Math.max(0, (int) Math.floor(lowestX()));
        int last = Math.min(xVals.size() - 1, (int) Math.ceil(lowestX() + visibleCount()));
        int step = mXAxis.getLabelsToSkip() + 1;
        for (int i = first; i <= last; i += step) {
            float x = xPixel(i);
            boolean highlighted = isLabelHighlighted(i);
            mTextPaint.setColor(highlighted ? mXAxis.getHighLightTextColor() : mXAxis.getTextColor());
            float y = bottom + dp(mXAxis.getYOffset()) + textSize;
            canvas.drawText(format(xVals.get(i), i), x, y, mTextPaint);
            if (mXAxis.isDrawSubLabels() && i < subVals.size()) {
                canvas.drawText(format(subVals.get(i), i), x, y + textSize + dp(2), mTextPaint);
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (mHighlights == null) {
            return;
        }
        // Only the highlight drawable and marker are drawn in this stub, unlike MPAndroidChart,
        // which also draws highlight indicator lines through the selected entry.
        for (int i = mHighlights.length - 1; i >= 0; i--) {
            Highlight h = mHighlights[i];
            Entry e = h == null ? null : entryAt(h.getXIndex());
            if (e == null) {
                continue;
            }
            float x = xPixel(e.getXIndex());
            float y = yPixel(e.getVal());
            if (h.getResourceId() != 0) {
                Drawable d = getResources().getDrawable(h.getResourceId());
                int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : (int) dp(16);
                int hh = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : (int) dp(16);
                d.setBounds((int) (x - w / 2f), (int) (y - hh / 2f), (int) (x + w / 2f), (int) (y + hh / 2f));
                d.draw(canvas);
            }
            if (i == 0 && mDrawMarkerViews && mMarkerView != null) {
                mMarkerView.refreshContent(e, h);
                mMarkerView.draw(canvas, x, y);
            }
        }
    }

    // ---- touch ----------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only drag and single tap are handled in this stub, unlike MPAndroidChart's touch
        // listener, which also handles pinch and double-tap zoom and fling deceleration.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = mLastX - event.getX();
                float dy = mLastY - event.getY();
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    boolean move = mGestureListener == null || mGestureListener.onScroll(dx, dy);
                    if (move) {
                        mLowestX = lowestX() + dx / slotWidth();
                        invalidate();
                        if (mGestureListener != null) {
                            mGestureListener.onChartTranslate(event, -dx, -dy);
                        }
                    }
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    tapAt(event.getX());
                    if (mGestureListener != null) {
                        mGestureListener.onChartSingleTapped(event);
                    }
                }
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, mDragging
                            ? ChartTouchListener.ChartGesture.DRAG : ChartTouchListener.ChartGesture.SINGLE_TAP);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.NONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Selects the entry under the tapped x position, if any. */
    private void tapAt(float pixelX) {
        float value = pixelX / slotWidth() + lowestX();
        if (mXAxisAlign != XAxisAlign.CENTER) {
            value += 0.5f;
        }
        // Tapping an entry that is already highlighted selects it again in this stub, unlike
        // MPAndroidChart, which clears the highlight on such a repeated tap.
        Entry e = entryAt(Math.round(value));
        if (e == null) {
            highlightValue(null);
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
            return;
        }
        Highlight h = new Highlight(e.getXIndex(), 0);
        highlightValue(h);
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(e, 0, h);
        }
    }
}
