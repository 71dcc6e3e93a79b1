/*
 * Draws a bar chart straight onto its canvas. The top row is a legend: a short dashed goal sample,
 * a goal label and the formatted goal. Below it is one bar per Node2, each scaled against the
 * larger of the list maximum and the goal. Each key is centred below its bar, and the maximum's
 * value is printed above its bar. setNodeList stores the list and finds the maximum and its index,
 * setGoalValue and setTitle store plain values, and onDraw reads all of them on every pass; the
 * view lays out no children.
 */
package me.garsavio.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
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

/**
 * 直方图
 */
public class HistogramView extends ViewGroup {

    private static final boolean DEBUG = AppConfig.DEBUG & false;//标志
    //画笔
    private Paint mPaint;

    /**
     * One dp in pixels once init runs; onDraw also uses it as the minimum bar height, so a zero
     * value still leaves a visible sliver.
     */
    private float mWidthStroke = 0; //画笔宽度
    private float mLineWidthStroke = 3; //画笔宽度

    private float mWidthWhole = 5;
    private float mWidthProcess = 4;
    private String mTitle = "标题";
    private int mGoalValue = 0;
    /**
     * Starts at Integer.MIN_VALUE so the first value setNodeList sees replaces it; mMaxIndex is
     * the position whose key and value are drawn highlighted.
     */
    private int mMaxValue = Integer.MIN_VALUE;
    private int mMaxIndex = 0;

    private List<Node2> mList;
    private Paint mTextPaint, mGoalPaint;
    private int mTopMargin;
    private int mLeftMargin,mRightMargin;//左右分别空出来的距离
    private int mTitleSize;//标题字体大小
    private int mTextsize;//文字大小
    private int mhistogramGap;//直方图间距

    private int mBottomBanner;// 底部banner高度
    private int mScaleTopMargin;//刻度上方的空隙
    private int mMaxValueZone;//最大的value上面的空隙
    private int mMaxValueMarginTop;//最大value与图形的距离

    public HistogramView(Context context) {
        super(context);
        init();
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //初始化画笔
    private void init() {
        // setWillNotDraw(false) is what makes a ViewGroup call onDraw at all, and the chart is
        // rendered in a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);

        mWidthStroke = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mWidthStroke);
        mPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setStyle(Paint.Style.FILL);

        mGoalPaint = new Paint();
        mGoalPaint.setAntiAlias(true);

        mGoalPaint.setColor(Color.WHITE);
        mGoalPaint.setStyle(Paint.Style.FILL);

        // Margins, gaps and text sizes are read from resources into pixels once here and reused on
        // every draw.
        mTopMargin = DensityUtil.dip2px(getContext(), 10);
        mLeftMargin = (int) getResources().getDimension(AppResources.Dimen.margin20);
        mRightMargin = (int) getResources().getDimension(AppResources.Dimen.margin20);
        mTitleSize = (int) getResources().getDimension(AppResources.Dimen.assistant_histogram_title_size);
        mTextsize = (int) getResources().getDimension(AppResources.Dimen.assistant_histogram_text_size);
        mhistogramGap = (int) getResources().getDimension(AppResources.Dimen.assistant_histogram_gap_width);
        mBottomBanner = (int) getResources().getDimension(AppResources.Dimen.assistant_histogram_bootom_banner_height);
        mScaleTopMargin = (int) getResources().getDimension(AppResources.Dimen.assistant_scale_top_margin);
        mMaxValueZone = (int) getResources().getDimension(AppResources.Dimen.assistant_max_value_zone_height);
        mMaxValueMarginTop = (int) getResources().getDimension(AppResources.Dimen.assistant_max_value_margin_top);

        if (DEBUG) {
            setTitle("周计步");
            List<Node2> list = new ArrayList();
            list.add(new Node2("1", 1000));
            list.add(new Node2("2", 2500));
            list.add(new Node2("3", 0));
            list.add(new Node2("4", 7600));
            list.add(new Node2("5", 12000));
            list.add(new Node2("6", 4550));
            list.add(new Node2("7", 7000));

            setNodeList(list);
            setGoalValue(8000);
        }
    }


    /**
     * Left empty because the chart has no child views, only content drawn in onDraw.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the title's bounds are used here: their height fixes the legend baseline at start =
        // mTopMargin + that height.
        Rect bound = new Rect();
        mTextPaint.setTextSize(mTitleSize);
        mTextPaint.getTextBounds(String.valueOf(mTitle), 0, mTitle.length(), bound);
        float stringWidth = mTextPaint.measureText(String.valueOf(mTitle));
        float height = bound.height();
        FontMetrics fm = mTextPaint.getFontMetrics();
        float start = mTopMargin + height;

        //目标步数
        mGoalPaint.setTextSize(mTextsize);//字体
        mGoalPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_yellow));
        DashPathEffect effects = new DashPathEffect(new float[]{6, 6}, 1);//效果
        mGoalPaint.setPathEffect(effects);//效果
        mGoalPaint.setStrokeWidth(mLineWidthStroke);

        float startX = 30;
        // Legend sample: a 28-pixel dashed stroke starting at x 30, raised a third of the text
        // height so it sits level with the middle of the legend text.
        canvas.drawLine(startX, (float) (start - height / 3.0), startX + 28, (float) (start - height / 3.0), mGoalPaint);

        mTextPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));//绿色
//        看看汉子的宽度
        String realGoalStr = "目标步数";
        canvas.drawText(realGoalStr, startX + 38, start, mTextPaint);
        int realTextWidth = (int) mTextPaint.measureText(realGoalStr);
        // A goal of 0 prints nothing after the label.
        String realGoalValue = mGoalValue == 0 ? "" : EHRToolCalculator.formatGoal(mGoalValue);
        canvas.drawText(realGoalValue, startX + 38 + 10 + realTextWidth, start, mTextPaint);

        // Without data only the legend row is drawn, and nothing below reads the maximum.
        if (mList == null || mList.size() == 0) {
            return;
        }

        //每个直方图代表的宽度
        int dateViewWidth = (int) (getWidth() - (mLeftMargin + mRightMargin + (mList.size() - 1) * mhistogramGap)) / mList.size();

        mTextPaint.setTextSize(mTextsize);
        mTextPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));//绿色
        fm = mTextPaint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;


        // 最顶部的y坐标
        float topY = start + mMaxValueZone;
        // Bars start below the legend plus mMaxValueZone, which leaves room for the maximum's
        // label; histogramHeight is whatever remains above the bottom banner.
        float histogramHeight = getHeight() - mBottomBanner - topY;//直方图的可用高度
        // The scale is max(mMaxValue, mGoalValue), so a goal above every bar still fits; with
        // height 300, max 12000 and goal 8000, the goal line sits 300 − 200 = 100 pixels below
        // topY.
        float goalValueTop = topY + (histogramHeight - mGoalValue * histogramHeight / Math.max(mMaxValue, mGoalValue));

        float startLineX = getWidth();
        float endLineX = 0;
        mPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));//绿色
        canvas.save();
        for (int i = 0; i < mList.size(); i++) {
            // Same scale as the goal line, e.g. 6000 of 12000 over 300 pixels gives a 150-pixel
            // bar; bars grow upward from topY + histogramHeight.
            float realHeight = (float) (mList.get(i).mValue * histogramHeight / Math.max(mMaxValue, mGoalValue));
            float rectHeight = realHeight >= mWidthStroke ? realHeight : mWidthStroke;
            float startX2 = mLeftMargin + (dateViewWidth + mhistogramGap) * i;
            //直方图
            canvas.drawRect(startX2, topY + histogramHeight - rectHeight, startX2 + dateViewWidth, topY + histogramHeight, mPaint);
            // The first bar's left edge and the last bar's right edge bound the baseline and goal
            // line drawn after the loop.
            if (i == 0) {
                startLineX = startX2;
            }

            if (i == mList.size() - 1) {
                endLineX = startX2 + dateViewWidth;
            }
//			直方图上方的最大值
            if (i == mMaxIndex) {
                // The maximum's value is centred over its bar, mMaxValueMarginTop above the bar
                // top, using a separate Paint built for this label.
                Paint p = new Paint();
                p.setAntiAlias(true);
                p.setTextSize(mTextsize);//字体大大小小
                p.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));//绿色
                FontMetrics fontMetrics = p.getFontMetrics();
                float bottom = fontMetrics.bottom;
                float top = fontMetrics.top;
                float widht = p.measureText(String.valueOf(mMaxValue));
                canvas.drawText(String.valueOf(mMaxValue), startX2 + dateViewWidth / 2.0f - widht / 2, topY + histogramHeight - rectHeight - mMaxValueMarginTop, p);

            }
            //直方图下的数字
            if (i == mMaxIndex) {
                // The maximum's key is green and every other key grey; the colour is set on each
                // iteration because it changes within the loop.
                mTextPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));
            } else {
                mTextPaint.setColor(getResources().getColor(AppResources.ColorResources.color_9c9c9c));
            }
            float start1 = startX2 + dateViewWidth / 2.0f - mTextPaint.measureText(mList.get(i).mKey) / 2;
            // Keys sit a full text height plus mScaleTopMargin below the bar bottoms, inside the
            // bottom banner.
            float topY2 = topY + histogramHeight + textHeight + mScaleTopMargin;
            canvas.drawText(mList.get(i).mKey, start1, topY2, mTextPaint);
        }
        canvas.restore();

        mPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));//绿色
        // The baseline runs along the bar bottoms, from the first bar's left edge to the last
        // bar's right edge.
        canvas.drawLine(startLineX, topY + histogramHeight, endLineX, topY + histogramHeight,
                mPaint);

        //目标步数的线
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        // The goal line's dash (18 on, 6 off) is longer than the legend sample's 6 on, 6 off.
        DashPathEffect effects2 = new DashPathEffect(new float[]{18, 6}, 1);
        paint2.setPathEffect(effects2);//效果
        paint2.setStrokeWidth(mLineWidthStroke);
        paint2.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_yellow));
        canvas.drawLine(startLineX, goalValueTop, endLineX, goalValueTop,
                paint2);

    }


    /**
     * The setters only store values and do not invalidate, so a change shows on the next draw.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    public void setGoalValue(int goalValue) {
        mGoalValue = goalValue;
    }

    /**
     * 设置值
     */
    public void setNodeList(List<Node2> list) {
        // The max is recomputed for each list. On ties the first index keeps the label, because the test
        // is strictly greater.
        mList = list;
        // Reset so a new list never keeps the old maximum; an empty list leaves MIN_VALUE and
        // index 0, which onDraw never uses because it returns first on an empty list.
        mMaxValue = Integer.MIN_VALUE;
        mMaxIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).mValue > mMaxValue) {
                mMaxValue = list.get(i).mValue;
                mMaxIndex = i;
            }

        }

    }

    /**
     * One bar: mKey is the label below it and mValue its height, in the same units as the goal.
     */
    public static final class Node2 {
        public Node2(String key, int value) {
            mKey = key;
            mValue = value;
        }

        public String mKey;
        public int mValue;

    }
}
