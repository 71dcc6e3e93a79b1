/*
 * Draws a bar chart with one filled bar per segment, each labelled inside its top with a duration
 * string and underneath with its key. setNodeList stores the segments and finds their largest
 * value. onDraw scales every bar against that maximum or against the goal from setGoalValue,
 * whichever is larger. Bars split the width left over after fixed gaps of a quarter of the view
 * width each; the first bar is yellow and the rest are green.
 */
package me.garsavio.assistant.widget.WidgetForStepData;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import java.util.List;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.widget.SportLengthView;
import me.garsavio.ehr.tool.EHRToolCalculator;

public class SportLengthViewForStepData extends ViewGroup {

    private int mTopMargin;
    private int mLeftMargin;
    private int mRightMargin;
    private Paint mPaint;
    private Paint mTextPaint;
    private int mTitleSize;
    private int mTextsize;
    private int mhistogramGap;
    /**
     * Height kept free below the bars for the key labels.
     */
    private int mBottomBanner;
    private int mMaxValueZone;
    private int mMaxValueMarginTop;

    private float mWidthStroke = 0;
    private float mWidthWhole = 5.0f;
    private float mWidthProcess = 4.0f;
    private String mTitle = "标题";
    /**
     * Goal that widens the vertical scale; it only takes effect when it exceeds the largest
     * segment value.
     */
    private int mGoalValue = 0;
    private List<SportLengthView.SportSegment> mList;

    /**
     * Largest segment value, recomputed by setNodeList.
     */
    private int mMaxValue = Integer.MIN_VALUE;
    private int mMaxIndex = 0;

    private int mScaleTopMargin;
    private static final boolean DEBUG = false;

    public SportLengthViewForStepData(Context context) {
        super(context);
        init();
    }

    public SportLengthViewForStepData(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SportLengthViewForStepData(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        setWillNotDraw(false);
        mWidthStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mWidthStroke);
        mPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setStyle(Paint.Style.FILL);

        mTopMargin = (int) getResources().getDimension(AppResources.Dimen.step_card_top_margin);
        mLeftMargin = 0;
        mRightMargin = 0;
        mTitleSize = (int) getResources().getDimension(AppResources.Dimen.assistant_histogram_title_size);
        mTextsize = (int) getResources().getDimension(AppResources.Dimen.assistant_histogram_title_size);
        mhistogramGap = 0;
        mBottomBanner = (int) getResources().getDimension(AppResources.Dimen.assistant_sport_length_gap_width);
        mScaleTopMargin = (int) getResources().getDimension(AppResources.Dimen.assistant_scale_top_margin);
        mMaxValueZone = (int) getResources().getDimension(AppResources.Dimen.assistant_max_value_zone_height);
        mMaxValueMarginTop = (int) getResources().getDimension(AppResources.Dimen.assistant_max_value_margin_top);

    }

    /**
     * Child views are never positioned; the bars are drawn entirely in onDraw.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect textBound = new Rect();
        mTextPaint.setTextSize(mTitleSize);
        // The bounds cover the whole title; the measured height is never used later.
        mTextPaint.getTextBounds(String.valueOf(mTitle), 0, mTitle.length(), textBound);
        mTextPaint.measureText(String.valueOf(mTitle));
        int textHeight = textBound.height();
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mTextPaint.setColor(getResources().getColor(AppResources.ColorResources.color_323232));

        // Nothing is drawn until a non-empty list is set.
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Each gap is a quarter of the view width and nodeWidth takes what remains: a 400 px view
        // with 2 bars has a 100 px gap and bars (400 - 100) / 2 = 150 px wide, starting at x 0 and
        // 250.
        mhistogramGap = Math.round((float) (getWidth() / 4.0));
        int nodeWidth = (getWidth() - (mLeftMargin + mRightMargin + (mList.size() - 1) * mhistogramGap)) / mList.size();
        mTextPaint.setTextSize(mTextsize);
        mTextPaint.setColor(0xB2FFFFFF);
        Paint.FontMetrics fontMetrics2 = mTextPaint.getFontMetrics();
        float fontHeight = fontMetrics2.bottom - fontMetrics2.top;

        float chartHeight = getHeight() - mBottomBanner - mTopMargin;

        // The scale uses the larger of the data maximum and the goal. For example, a goal of 200
        // against a maximum of 120 makes a bar of 120 reach 60% of chartHeight.
        int rightmaxValue = mMaxValue;
        if (mGoalValue > mMaxValue) {
            rightmaxValue = mGoalValue;
        }

        canvas.save();
        // Shifts the drawing origin by the left margin; the save and restore around the loop undo
        // this shift after drawing.
        canvas.translate(mLeftMargin, 0);
        for (int j = 0; j < mList.size(); j++) {
            float yPoint = mList.get(j).mValue * chartHeight / rightmaxValue;
            // Keeps even a zero-value bar at least one stroke width tall so it stays visible.
            if (yPoint < mWidthStroke) {
                yPoint = mWidthStroke;
            }
            float xPoint = (float) (j * (nodeWidth + mhistogramGap));
            float baseY = getHeight() - mBottomBanner;
            // Bars shorter than one line of text are raised to 1.4 font heights, leaving room for
            // the value label drawn inside the bar.
            if (yPoint < fontHeight) {
                yPoint = (float) (fontHeight * 1.4);
            }
            if (j == 0) {
                mPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_yellow));
            } else {
                mPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));
            }
            canvas.drawRect(xPoint, baseY - yPoint, xPoint + nodeWidth, baseY, mPaint);
            Paint histogramPaint = new Paint();
            histogramPaint.setTextSize(mTextsize);
            histogramPaint.setColor(getResources().getColor(AppResources.ColorResources.text_white));
            Paint.FontMetrics histogramTextfontMetrics = histogramPaint.getFontMetrics();
            float textHeight2 = histogramTextfontMetrics.bottom - histogramTextfontMetrics.top;
            float dateTextWidth = histogramPaint.measureText(String.valueOf(mList.get(j).mValue));

            // The value text starts two fifths of the free space into the bar. Its baseline sits
            // one text height below the bar's top, so the label is drawn inside the bar.
            canvas.drawText(getNeedTimeValue(mList.get(j).mValue), xPoint + (nodeWidth - dateTextWidth) / 5 * 2, baseY - yPoint + textHeight2, histogramPaint);

            mTextPaint.setTextSize(mTextsize);
            mTextPaint.setColor(getResources().getColor(AppResources.ColorResources.color_323232));
            float beginTimeWidth = mTextPaint.measureText(mList.get(j).mKey);
            // The key is centred under its bar, one font height below the bar's bottom edge.
            canvas.drawText(mList.get(j).mKey, xPoint + nodeWidth / 2.0f - beginTimeWidth / 2.0f, baseY + fontHeight, mTextPaint);

        }

        canvas.restore();
    }

    /**
     * Values under 60 get an "m" suffix, exactly 60 becomes "1h", and larger values are split into
     * whole hours and the remainder: 125 gives "2h5m" and 120 gives "2h0m". Zero and negative
     * values give "0".
     */
    private String getNeedTimeValue(int seconds) {
        if (seconds <= 0) {
            return "0";
        }
        if (seconds < 60) {
            return seconds + "m";
        } else if (seconds == 60) {
            return "1h";
        } else {
            int hours = seconds / 60;
            int minutes = (seconds % 60);
            return hours + "h" + minutes + "m";
        }
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    private String formatGoal() {
        if (mGoalValue >= 1000) {
            Double valueOf = Double.valueOf((mGoalValue * 1.0) / 1000);
            return EHRToolCalculator.changeToDouble3(valueOf) + "k";
        } else {
            return String.valueOf(mGoalValue);
        }
    }

    /**
     * Read on the next draw only; the view does not redraw itself when the goal is set.
     */
    public void setGoalValue(int goalValue) {
        mGoalValue = goalValue;
    }

    /**
     * The maximum is recomputed from each new list; unlike the line chart there is no clamp for
     * zero here.
     */
    public void setNodeList(List<SportLengthView.SportSegment> list) {
        // The list is kept by reference, not copied. Ties keep the first index, because the
        // comparison is strict. An empty list leaves mMaxValue at Integer.MIN_VALUE, and a null
        // list throws a NullPointerException at list.size().
        mList = list;
        mMaxValue = Integer.MIN_VALUE;
        mMaxIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).mValue > mMaxValue) {
                mMaxValue = list.get(i).mValue;
                mMaxIndex = i;
            }
        }
    }

}
