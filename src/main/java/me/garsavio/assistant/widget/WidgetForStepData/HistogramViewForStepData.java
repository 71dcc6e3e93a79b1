/*
 * Custom ViewGroup that paints a step histogram entirely in onDraw and positions no children.
 * setNodeList stores the bars and records the largest value and its index. setGoalValue sets the
 * goal, and setTitle supplies text that is only measured, never drawn, so that its height
 * positions the legend; onDraw reads all of this state on each pass. The legend is a short dashed
 * line, a label and the goal number. The bars share one width, are scaled against the larger of
 * the maximum and the goal, and stand on an axis line crossed by a dashed goal line. The largest
 * bar gets its value printed above it and a green key label; the others get gray labels.
 */
package me.garsavio.assistant.widget.WidgetForStepData;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.widget.HistogramView;
import me.garsavio.ehr.tool.EHRToolCalculator;

public class HistogramViewForStepData extends ViewGroup {

	private static final boolean DEBUG = false;

	public HistogramViewForStepData(Context context) {
		super(context);
		init();
	}

	public HistogramViewForStepData(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HistogramViewForStepData(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private Paint mPaint;// 矩形画笔
	private Paint mTextPaint;// 文本画笔
	private Paint mGoalPaint;//目标步数画笔
	private int mTopMargin;// 顶边间距
	private int mLeftMargin;// 左边间距
	private int mRightMargin;// 右边间距
	private int mhistogramGap;// 矩形间距宽度
	private int mBottomBanner;// 底部的坐标线
	private float mWidthStroke = 0.0f;// 画笔线宽，也是矩形的最小高度
	private float mLineWidthStroke = 3.0f;// 虚线条的宽度
	private float mWidthWhole = 5.0f;//大框线宽度
	private float mWidthProcess = 4.0f;//小框线宽度

	private String mTitle = "标题";// 标题
	private int mScaleTopMargin;// 刻度的顶部Margin
	private int mMaxValueZone;// 最大值区域
	private int mMaxValueMarginTop;// 最大值的Margin
	private int mMaxValueBetweenTitle;// 最大值和Title 的距离
	/**
	 * Zero means no goal: onDraw then prints an empty string where the goal number would go.
	 */
	private int mGoalValue = 0;// 目标值
	/**
	 * Starts at Integer.MIN_VALUE so the first node of any list replaces it in setNodeList.
	 */
	private int mMaxValue = Integer.MIN_VALUE;// 最大值

	private int mTitleSize;// 标题字体的大小
	private int mTextsize;// 底部文字的大小
	private List<HistogramView.Node2> mList;// 直方图的点（节点）

	private int mMaxIndex = 0;// 最大值所在的位置
	
	private void init() {
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// A ViewGroup skips onDraw by default; clearing this flag lets the histogram paint.
		setWillNotDraw(false);
		mWidthStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(mWidthStroke);
		mPaint.setStyle(Style.FILL);

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setStyle(Style.FILL);
		mGoalPaint=new Paint();
		mGoalPaint.setAntiAlias(true);
		mGoalPaint.setColor(Color.WHITE);
		mGoalPaint.setStyle(Style.FILL);
		mTopMargin = (int) getResources().getDimension(AppResources.Dimen.step_card_top_margin);
		mLeftMargin = (int) getResources().getDimension(AppResources.Dimen.margin25);
		mRightMargin = (int) getResources().getDimension(AppResources.Dimen.margin25);
		mTitleSize = (int) getResources().getDimension(AppResources.Dimen.assistant_histogram_title_size);
		mTextsize = (int) getResources().getDimension(AppResources.Dimen.assistant_histogram_title_size);
		mhistogramGap = (int) getResources().getDimension(AppResources.Dimen.assistant_histogram_gap_width);
		mBottomBanner = (int) getResources().getDimension(AppResources.Dimen.assistant_sport_length_gap_width);
		mScaleTopMargin = (int) getResources().getDimension(AppResources.Dimen.assistant_scale_top_margin);
		mMaxValueZone = (int) getResources().getDimension(AppResources.Dimen.assistant_max_value_zone_height);
		mMaxValueMarginTop = (int) getResources().getDimension(AppResources.Dimen.assistant_max_value_margin_top);
		mMaxValueBetweenTitle = (int) getResources().getDimension(AppResources.Dimen.assistant_max_value_between_title);
	}

	/**
	 * Left empty because the view has no children to place; everything is painted in onDraw.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect mBound = new Rect();
		mTextPaint.setTextSize(mTitleSize);
		// The end index is the title length, so every title character is measured, and an empty
		// title gives empty bounds.
		mTextPaint.getTextBounds(String.valueOf(mTitle), 0, mTitle.length(), mBound);
		mTextPaint.measureText(String.valueOf(mTitle));
		// Height of the title's text bounds; e.g. 30px with a 20px top margin puts the legend text
		// baseline at 50 and its dash at 50 - 10 = 40.
		float yBaseLine = mBound.height();
		float yMargin = mTopMargin;
		mTextPaint.getFontMetrics();
		// 绘制目标的数据自己的位置
		mGoalPaint.setTextSize(mTextsize);
		mGoalPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_yellow));
		DashPathEffect mEffect = new DashPathEffect(new float[] { 6, 6 }, 1);
		mGoalPaint.setPathEffect(mEffect);
		mGoalPaint.setStrokeWidth(mLineWidthStroke);
		canvas.drawLine(0, (float) (yMargin + yBaseLine - yBaseLine/3.0), 28, (float) (yMargin + yBaseLine-yBaseLine/3.0), mGoalPaint);
		mTextPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));
		canvas.drawText("目标步数", 38, yMargin + yBaseLine, mTextPaint);
		// The label starts at x = 38, so adding 48 to its width leaves a 10px gap before the goal
		// number.
		int xendGoal = (int) mTextPaint.measureText("目标步数") + 48;
		canvas.drawText(mGoalValue == 0 ? "" : EHRToolCalculator.formatGoal(mGoalValue), xendGoal, yMargin + yBaseLine,
				mTextPaint);
		// Nothing more is drawn without nodes. Otherwise each bar's width is the space left after
		// both margins and the count - 1 gaps, split evenly and truncated: 700 wide, 50px margins,
		// 7 bars and 20px gaps give (700 - 100 - 120) / 7 = 68.
		if (mList == null || mList.size() == 0)// 如果没有合格数据，不进行绘制
			return;
		// 绘制画笔并画在左下角
		// 计算矩形框的新增高度值，根据这个来进行矩形框的变化
		int unitLength = (int) ((getWidth() - mLeftMargin - mRightMargin - ((mList.size() - 1) * mhistogramGap)) / mList
				.size());// 每个矩形框的长度
		mTextPaint.setTextSize(mTextsize);// 分别设置“日期”
		mTextPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));
		Paint.FontMetrics fontMetrics1 = mTextPaint.getFontMetrics();
		float aa = fontMetrics1.bottom - fontMetrics1.top;
		float al = mMaxValueZone + yMargin + yBaseLine + mMaxValueBetweenTitle;// 最大值区域+标题+最大值与标题间距离的离顶部的距离
		float yBottomPosition = getHeight() - mBottomBanner;// 总的框框的高度为getheight-底部坐标线区域
		// Bars grow upward from yBottomPosition, which equals al + yLastHeight, so a bar at full
		// scale reaches al.
		float yLastHeight = yBottomPosition - al;// 先拿到矩形框的最大高度
		int maxHeightDelta = 0;
		// Heights scale against the larger of the maximum and the goal so both fit: a maximum of
		// 8000 and a goal of 10000 put the goal line at al and the 8000 bar at 0.8 of yLastHeight.
		maxHeightDelta = Math.max(mMaxValue, mGoalValue);
		float yGoalPosition = (float) (yBottomPosition - mGoalValue * yLastHeight * 1.0
				/ (maxHeightDelta));
		// 在y轴上的原点划一个原点线，让矩形框行为上面对齐
		float mRightPosition, mLeftPosition;
		// Both are overwritten in the loop, at the first and the last bar, since the list is
		// non-empty here.
		mLeftPosition = getWidth();// 设置一个初值，让其缩小函数工作
		mRightPosition = 0.0f;
		mPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));
		canvas.save();
		for (int i = 0; i < mList.size(); i++) {
			float mCurrentPosition = mList.get(i).mValue;
			float unitHeight = mCurrentPosition * yLastHeight / maxHeightDelta;
			if (unitHeight < mWidthStroke) {
				unitHeight = mWidthStroke;// 当像素值小于1dp时，让其变成1dp
			}
			float unitLeft = mLeftMargin + i * (unitLength + mhistogramGap);

			float unitTop = al + yLastHeight - unitHeight;
			float unitRight = unitLeft + unitLength;
			float unitBottom = al + yLastHeight;
			canvas.drawRect(unitLeft, unitTop, unitRight, unitBottom, mPaint);
			if (i == 0) {
				mLeftPosition = unitLeft;
			}
			if (i == mList.size() - 1) {
				mRightPosition = unitRight;
			}
			// The value is centered on the bar with its baseline mMaxValueMarginTop above the bar
			// top; when maxima tie, only mMaxIndex, the first of them, is labelled.
			if (i == mMaxIndex) { // 绘制出最大值
				Paint textPaint = new Paint();
				textPaint.setAntiAlias(true);
				textPaint.setTextSize(mTextsize);
				textPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));
				Paint.FontMetrics fontR = textPaint.getFontMetrics();
				float heightR = fontR.bottom - fontR.top;
				float mWidthR = textPaint.measureText(String.valueOf(mMaxValue));
				canvas.drawText(String.valueOf(mMaxValue), unitLeft + unitLength / 2.0f - mWidthR / 2.0f, unitTop
						- mMaxValueMarginTop, textPaint);
			}
			// 如果是最大的数值，那么日期单独处理
			if (i == mMaxIndex)
				mTextPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));
			else
				mTextPaint.setColor(getResources().getColor(AppResources.ColorResources.color_9c9c9c));
			// Each key is centered under its bar, with its baseline one font line height (aa)
			// below the axis.
			float xStartPosition = unitLeft + unitLength / 2.0f
					- mTextPaint.measureText(mList.get(i).mKey) / 2.0f;// 计算出每条矩形框底部文字的起始位置

			canvas.drawText(mList.get(i).mKey, xStartPosition, yBottomPosition + aa, mTextPaint);
		}
		canvas.restore();
		mPaint.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_green));
		// The axis and the goal line below both span from the first bar's left edge to the last
		// bar's right edge.
		canvas.drawLine(mLeftPosition, yBottomPosition, mRightPosition, yBottomPosition, mPaint);// 绘制坐标轴
		// 绘制目标值的虚线
		Paint greenLine = new Paint();
		greenLine.setAntiAlias(true);
		DashPathEffect mEffect2 = new DashPathEffect(new float[] { 18, 6 }, 1);
		greenLine.setPathEffect(mEffect2);
		greenLine.setStrokeWidth(mLineWidthStroke);
		greenLine.setColor(getResources().getColor(AppResources.ColorResources.assistant_home_yellow));
		canvas.drawLine(mLeftPosition, yGoalPosition, mRightPosition, yGoalPosition, greenLine);
	}

	/**
	 * None of the setters invalidate, so callers must trigger a redraw after changing the title,
	 * goal or nodes.
	 */
	public void setTitle(String title) {
		this.mTitle = title;
	}

	/**
	 * Values of 1000 and up are divided by 1000 and passed to changeToDouble3 with a k appended
	 * (12500 passes 12.5); smaller values print as plain integers.
	 */
	private String formatGoal() {
		if (mGoalValue >= 1000) {
			return EHRToolCalculator.changeToDouble3(mGoalValue / 1000.0) + "k";
		} else {
			return String.valueOf(mGoalValue);
		}
	}

	public void setGoalValue(int value) {
		mGoalValue = value;
	}

	/**
	 * The list is kept by reference and must be non-null, since its size is read right away; later
	 * changes to it are drawn but do not update mMaxValue or mMaxIndex.
	 */
	public void setNodeList(List<HistogramView.Node2> mList) {
		this.mList = mList;
		// 重新计算最大值，避免沿用上一组数据的结果
		mMaxValue = Integer.MIN_VALUE;
		mMaxIndex = 0;
		// Strict > keeps the first index on ties: values [3, 7, 7] give mMaxValue 7 and mMaxIndex
		// 1. An empty list leaves mMaxValue at Integer.MIN_VALUE, but onDraw returns before using
		// it.
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).mValue > mMaxValue) {
				mMaxValue = mList.get(i).mValue;
				mMaxIndex = i;
			}
		}
	}
}
