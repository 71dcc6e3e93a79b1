/*
 * Flow layout that wraps its children into rows and centers each row horizontally. onMeasure pads
 * and measures every child at its natural size, counts how many rows the accumulated widths need,
 * and reports the full width with a height of rows times child height plus vertical margin.
 * onLayout repeats the same width accumulation. Whenever a child overflows, it places the finished
 * row centered and starts a new row with that child, and the last child flushes the final row.
 */
package me.garsavio.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.cyutil.os.DeviceInfo;

/**
 * 智能折行布局
 * ViewGroup的实现原理
 * FlowLayout实现
 * 1.测量自身大小
 * 2.进行布局
 * 
 * 理清几个变量
 * height:整个ViewGroup的高度
 * width:ViewGroup的宽度.
 * 待分配的宽度.
 */
public class WordWrapView extends ViewGroup {
	private static final String tag = "WordWrapView";
	/**
	 * These are static, so every instance shares them. Only the two-argument constructor runs
	 * init, so the other constructors rely on values left by an earlier instance, or on 0.
	 */
	private static int PADDING_HOR_LEFT;  // 单个TextView水平方向左边的padding
	private static int PADDING_HOR_RIGHT;  // 单个TextView水平方向右边的padding
	private static int PADDING_VERTICAL;  // 单个TextView垂直方向的padding
	private static int TEXT_MARGIN_HORIZONTAL; // 文字与背景左右边界
	private static int TEXT_MARGIN_VERTICAL; // 文字于背景上下边界
	private static boolean DEBUG = false; // debug 开关
	
	public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WordWrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WordWrapView(Context context) {
		super(context);
	}
	
	// 初始化依赖数据，大部分采用了dip2px的程序
	private void init(Context context){
		WordWrapView.PADDING_HOR_LEFT = DeviceInfo.dip2px(context, 10);
		WordWrapView.PADDING_HOR_RIGHT = DeviceInfo.dip2px(context, 15);
		WordWrapView.PADDING_VERTICAL = DeviceInfo.dip2px(context, 11);
		WordWrapView.TEXT_MARGIN_HORIZONTAL = DeviceInfo.dip2px(context, 18);
		WordWrapView.TEXT_MARGIN_VERTICAL = DeviceInfo.dip2px(context, 15);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		//整个ViewGroup宽度 
		int totalWidth = r - l;
		//左边 等分
		int left = TEXT_MARGIN_HORIZONTAL;
		int top = 0;
		// 换行绘制 开始的range 
		int rowChangeBeginIndex = 0;
		for (int i = 0; i < childCount; i++) {
			if (DEBUG){
				StringBuilder sb = new StringBuilder();
				sb.append("本次有").append(childCount).append("个子view");
			}
			View childView = getChildAt(i);
			int childWidth = childView.getMeasuredWidth();
			int childHeight = childView.getMeasuredHeight();
			left += childWidth + TEXT_MARGIN_HORIZONTAL;
			//如果计画的位置大于totalWidth,就回车 
			if (left > totalWidth) {
				if (DEBUG){
				}
				// Centers the finished row, whose width is the value left had before this child. A
				// width of 300, an 18px margin and two 100px children give 254, so tempLeft = (300
				// - 254) / 2 + 18 = 41, placing the children at 41 and 159.
				int tempLeft = (totalWidth - (left - childWidth - TEXT_MARGIN_HORIZONTAL)) / 2 + TEXT_MARGIN_HORIZONTAL;// 布局从0开始 计算下
				
				// 进行换行上次的布局 
				for (int j = rowChangeBeginIndex; j < i; j++) {
					if (DEBUG){
						StringBuilder sb = new StringBuilder();
						sb.append("换行绘制view--->rowChangeBeginIndex : ")
							.append(rowChangeBeginIndex)
							.append(" , rowChangeEndIndex : ")
							.append(i);
					}
					View rowChild = getChildAt(j);// 用view获取宽高 不然文字不对 
					int rowChildWidth = rowChild.getMeasuredWidth();
					rowChild.layout(tempLeft, top, tempLeft + rowChildWidth,
							top + rowChild.getMeasuredHeight() + TEXT_MARGIN_VERTICAL - TEXT_MARGIN_VERTICAL);
					tempLeft = tempLeft + rowChildWidth + TEXT_MARGIN_HORIZONTAL;
				}
				// Starts the new row as if from the leading margin with this child already added,
				// matching the running total used for the first row.
				left = childWidth + TEXT_MARGIN_HORIZONTAL + TEXT_MARGIN_HORIZONTAL;
				// The row step uses the height of the child that overflowed, plus the vertical
				// margin.
				top = top + childHeight + TEXT_MARGIN_VERTICAL;
				// 换行绘制 index 
				rowChangeBeginIndex = i;
			}
			// When the last child has also overflowed, both blocks run: the previous row was
			// flushed above, and this block places the new row holding only that child.
			if (i == childCount - 1) {
				int tempLeft = (totalWidth - left) / 2 + TEXT_MARGIN_HORIZONTAL;// 布局从0开始 计算下
				// 剩下的view进行最后一行的绘制
				for (int j = rowChangeBeginIndex; j <= i; j++) {
					childView = getChildAt(j);
					childWidth = childView.getMeasuredWidth();
					childView.layout(tempLeft, top, tempLeft + childWidth, top
							+ childView.getMeasuredHeight() + TEXT_MARGIN_VERTICAL - TEXT_MARGIN_VERTICAL);
					
					tempLeft = tempLeft + childWidth + TEXT_MARGIN_HORIZONTAL;
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//一行等分的TextView最多有几行
		int row = 1;
		int left = 0;
		//测量自身的宽度
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childCount = getChildCount();
		int height = 0;
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);//从容器得到所有子View
			childView.setPadding(WordWrapView.PADDING_HOR_LEFT,
									WordWrapView.PADDING_VERTICAL,
									WordWrapView.PADDING_HOR_RIGHT,
									WordWrapView.PADDING_VERTICAL);
			// measure(0, 0) passes UNSPECIFIED specs, so each child takes its natural size,
			// unconstrained by this view's width.
			childView.measure(0, 0);// 去测量
			int childWidth = childView.getMeasuredWidth();//得到子View的宽度和高度
			int childHeight = childView.getMeasuredHeight();
			if (i == 0) {
				//在子View之外多出左右各一个水平margin
				left = TEXT_MARGIN_HORIZONTAL + childWidth + TEXT_MARGIN_HORIZONTAL;
			} else {
				left = left + childWidth + TEXT_MARGIN_HORIZONTAL;
			}
			/**
			 * 在项目中高度会跟着自身的内容确定下来(跟着绑定的Text);
			 * 而宽度会被UI方面限制以及整体布局的影响.
			 */
			if (left > width) {// 大于父容器宽度,就换行 
				// As in onLayout, the new row includes the leading margin, so measure and
				// layout agree on where a row breaks.
				left = TEXT_MARGIN_HORIZONTAL + childWidth + TEXT_MARGIN_HORIZONTAL;
				row++;
			}
			// Reassigned on every pass, so the result uses the last child's height: 3 rows with a
			// 40px last child and a 15px margin give 3 * 55 = 165, and no children give 0.
			height = row * (childHeight + TEXT_MARGIN_VERTICAL);// 累加行高 
		}
		// The width is the spec size, whatever the spec's mode.
		setMeasuredDimension(width, height);
	}
}
