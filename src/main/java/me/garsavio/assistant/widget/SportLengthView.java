/*
 * Draws a titled bar chart with one vertical bar per SportSegment, bottom-aligned and scaled
 * against the larger of the largest segment value and the goal value. Each bar shows its value as
 * hour and minute text near its top and its key centered below; the first bar is yellow and the
 * rest are green. setNodeList stores the list and finds its maximum, which onDraw then uses for
 * scaling. All spacing comes from dimension resources read once in init. The view lays out no
 * children and paints everything itself.
 */
package me.garsavio.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.assistant.AppResources;
import me.garsavio.cyutil.garsavio.DensityUtil;
import me.garsavio.ehr.tool.EHRToolCalculator;
import me.garsavio.model.utils.AppConfig;

public class SportLengthView extends ViewGroup {

    /**
     * Set to 1dp in init and used as the minimum bar height.
     */
    private float mWidthStroke = 0f;
    private float mWidthWhole = 5f;
    private float mWidthProcess = 4f;
    private String mTitle = "标题";
    private int mTopMargin;
    private int mRightMargin;
    private int mTitleSize;
    private int mTextsize;
    private int mhistogramGap;
    /**
     * Vertical space kept between the title and the tallest possible bar top.
     */
    private int mMaxValueZone;
    private int mGoalValue = 0;
    private Paint mTextPaint;
    private int mBottomBanner;
    private Paint mPaint;
    private int mScaleTopMargin;
    private int mMaxValueMarginTop;
    private List<SportSegment> mList;
    /**
     * Starts at MIN_VALUE so any entry becomes the maximum; with an empty list it stays there, but
     * onDraw returns before scaling.
     */
    private int mMaxValue = Integer.MIN_VALUE;
    private int mMaxIndex = 0;
    private int mLeftMargin;

    /**
     * Evaluates to false whatever AppConfig.DEBUG is, so init never builds the sample list.
     */
    private static final boolean DEBUG = AppConfig.DEBUG && false;

    public SportLengthView(Context context) {
        super(context);
        init();
    }

    public SportLengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SportLengthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        setWillNotDraw(false);
        mWidthStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mWidthStroke);
        mPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setStyle(Paint.Style.FILL);

        mTopMargin = DensityUtil.dip2px(getContext(),11);

        mLeftMargin = (int) getResources().getDimension(
                AppResources.Dimen.assistant_histogram_left_margin);
        mRightMargin = (int) getResources().getDimension(
                AppResources.Dimen.assistant_histogram_right_margin);
        mTitleSize = (int) getResources().getDimension(
                AppResources.Dimen.assistant_histogram_title_size);
        mTextsize = (int) getResources().getDimension(
                AppResources.Dimen.assistant_histogram_text_size);
        mhistogramGap = (int) getResources().getDimension(
                AppResources.Dimen.assistant_sport_length_gap_width);
        mBottomBanner = (int) getResources().getDimension(
                AppResources.Dimen.assistant_histogram_bootom_banner_height);
        mScaleTopMargin = (int) getResources().getDimension(
                AppResources.Dimen.assistant_scale_top_margin);
        mMaxValueZone = (int) getResources().getDimension(
                AppResources.Dimen.assistant_max_value_zone_height);
        mMaxValueMarginTop = (int) getResources().getDimension(
                AppResources.Dimen.assistant_max_value_margin_top);

        if(DEBUG){
            List<SportSegment> list = new ArrayList<>();
            list.add(new SportSegment("最近7天", 12));
            list.add(new SportSegment("今天", 250));
            setNodeList(list);
        }
    }

    /**
     * Empty on purpose; nothing is placed as a child, and all content is drawn in onDraw.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect bounds = new Rect();
        mTextPaint.setTextSize(mTitleSize);
        // Measure the title.
        mTextPaint.getTextBounds(String.valueOf(mTitle), 0, mTitle.length(), bounds);
        float textWidth = mTextPaint.measureText(String.valueOf(mTitle));
        float textHeight = bounds.height();
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float titleHeight = mTopMargin + textHeight;

        // Draw the title.
        float textStartX = (getWidth() - textWidth) / 2;
        mTextPaint.setColor(getResources().getColor(
                AppResources.ColorResources.color_323232));
        // Placing the baseline at mTopMargin plus the text height puts the top of the title about
        // mTopMargin below the view top.
        canvas.drawText(mTitle, textStartX, mTopMargin + textHeight, mTextPaint);

        // Draw rects
        if(mList == null || mList.size() == 0){
            return;
        }
        // Equal bar width after margins and gaps, in integer division; e.g. width 1000, margins 40
        // and 40, two bars and gap 20 give (1000-100)/2 = 450.
        final int width = (getWidth() - (mLeftMargin + mRightMargin +
                (mList.size() - 1) * mhistogramGap)) / mList.size();
        mTextPaint.setTextSize(mTextsize);
        mTextPaint.setColor(0xb2ffffff);
        fontMetrics = mTextPaint.getFontMetrics();
        float height = fontMetrics.bottom - fontMetrics.top;

        // Top of all rects.
        titleHeight += mMaxValueZone;
        float contentHeight = getHeight() - mBottomBanner - (titleHeight);
        int value = mMaxValue;

        // A larger goal becomes the scale so the goal height would fit inside the chart.
        if (mGoalValue > mMaxValue) {
            value = mGoalValue;
        }
        canvas.save();
        canvas.translate(mLeftMargin, 0);

        for (int i = 0; i < mList.size(); i++) {
            // Height is proportional to the scale value; e.g. contentHeight 500 with scale 250
            // gives 500 for 250 and 24 for 12.
            final float cheight = (float) mList.get(i).mValue
                    * (float) contentHeight / (float) value;
            float heightFinal = (cheight < mWidthStroke) ? mWidthStroke : cheight;
            final float left = (width + mhistogramGap) * i;
            // Bottom of all rects.
            final float bottom = titleHeight + contentHeight;
            heightFinal = (heightFinal < height) ? ((float) (height * 1.4)) : heightFinal;
            if (i == 0) {
                mPaint.setColor(getResources().getColor(
                        AppResources.ColorResources.assistant_home_yellow));
            } else {
                mPaint.setColor(getResources().getColor(
                        AppResources.ColorResources.assistant_home_green));
            }
            // Every bar shares the same bottom edge and grows upward.
            canvas.drawRect(left, bottom - heightFinal, left + width, bottom, mPaint);
            //Draw values on the rects
            Paint paint = new Paint();
            paint.setTextSize(mTextsize);
            paint.setColor(getResources().getColor(
                    AppResources.ColorResources.text_white));
            Paint.FontMetrics fontMetrics1 = paint.getFontMetrics();
            float height1 = fontMetrics1.bottom - fontMetrics1.top;
            float textWidth1 = paint.measureText(String.valueOf(mList.get(i).mValue));
            // The value text sits 2/5 of the spare width from the bar's left, with its baseline
            // one line height below the bar top.
            canvas.drawText(
                    getNeedTimeValue(mList.get(i).mValue),
                    left + (width - textWidth1) / 5 * 2,
                    bottom - heightFinal
                            + height1, paint);
            mTextPaint.setTextSize(mTextsize);
            mTextPaint.setColor(getResources().getColor(
                    AppResources.ColorResources.color_323232));
            // The key is centered under its bar, with its baseline one scale margin plus one line
            // height below the bars.
            final float textLeft = left + width / 2f
                    - mTextPaint.measureText(mList.get(i).mKey) / 2;
            canvas.drawText(mList.get(i).mKey, textLeft,
                    bottom + mScaleTopMargin + height, mTextPaint);
        }

        // Undoes the left-margin translate made before the loop.
        canvas.restore();
    }

    /**
     * Splits the value by 60: 0 or below gives "0", 45 gives "45m", 60 gives "1h", 135 gives
     * "2h15m" and 120 gives "2h0m".
     */
    private String getNeedTimeValue(int value) {

        if (value <= 0) {
            return "0";
        }

        if (value < 60) {
            return value + "m";
        } else if (value == 60) {
            return "1h";
        } else {
            int i = value / 60;
            int j = value % 60;
            return i + "h" + j + "m";
        }
    }

    /**
     * Does not invalidate; the new title appears at the next draw.
     */
    public void setTitle(String title){
        mTitle = title;
    }

    /**
     * Values of 1000 or more are divided by 1000, passed through changeToDouble3 and suffixed with
     * "k"; smaller values print as they are.
     */
    private String formatGoal(){
        return mGoalValue >= 1000 ? EHRToolCalculator.changeToDouble3(mGoalValue / 1000.0) + "k" :
                String.valueOf(mGoalValue);
    }

    public void setGoalValue(int value){
        mGoalValue = value;
    }

    /**
     * The list must be non-null since its size is read; ties keep the earlier index, and no redraw
     * is requested.
     */
    public void setNodeList(List<SportSegment> list){
        mList = list;
        mMaxValue = Integer.MIN_VALUE;
        mMaxIndex = 0;
        for(int i=0;i<list.size();i++){
            if(list.get(i).mValue > mMaxValue){
                mMaxValue = list.get(i).mValue;
                mMaxIndex = i;
            }
        }
    }

    /**
     * One bar: mKey is drawn under the bar and mValue sets its height and is shown as hours and
     * minutes.
     */
    public final static class SportSegment{
        public String mKey;
        public int mValue;

        public SportSegment(String key, int value){
            mKey = key;
            mValue = value;
        }
    }
}
