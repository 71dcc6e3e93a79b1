/*
 * Draws a three-dot waiting animation in which each dot's size and transparency change every
 * frame. The sizes, gap and margin are converted from dp in init, and onMeasure sizes the view to
 * fit the dots at those sizes. onDraw paints the frame given by mCurrentIndex. It then moves to
 * the next frame and schedules another redraw, so the animation keeps itself running once the view
 * is first drawn.
 */
package me.garsavio.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.cyutil.garsavio.DensityUtil;

public class ReplyWaitView extends ViewGroup {

    private static final String TAG = "ReplyWaitView";
    /**
     * Milliseconds per frame, used both as the minimum time between frame advances and as the
     * delay for the next redraw.
     */
    private static final long DRAW_INTERVAL = 200;
    private static final int DOT_SUM = 3;
    private Paint mPaint = new Paint();

    private int mMargin;
    private int mGap;
    private int mDiameter;
    private int mDiff;
    private int mCurrentIndex = 0;
    private int mColor = 0xC0C0C0;
    /**
     * (0x33 - 0xFF) / 2 = -102, so levels 0, 1 and 2 give alpha values of 255, 153 and 51.
     */
    private int mColorDiff = (0x33-0xFF)/(DOT_SUM-1);
    private int mColorBase = 0xFF;

    private long mLastDrawTime;
    /**
     * Each row is one animation frame, and column i holds the level of dot i; level 0 is the
     * largest and most opaque.
     */
    private static int[][] sMatrix = {{1,0,2},{2,1,0},{0,2,2}};
    private int mDarkColor = 0xffcccccc;
    private int mLightColor = 0xffdddddd;
    private List<Integer> mColorList = new ArrayList<Integer>();



    public ReplyWaitView(Context context) {
        super(context);
        init(context);
    }

    public ReplyWaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReplyWaitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * With mDiff at -1dp, levels 0, 1 and 2 give diameters of 8, 7 and 6 dp.
     */
    private int getDiameter(int level){
        return mDiameter+mDiff*level;
    }

    private int getColor(int level){
        // Addition binds tighter than the shift, so the level's alpha goes into the top byte over
        // mColor's RGB.
        return mColor+(mColorBase+mColorDiff*level<<24);
    }

    private void init(Context context){
        // A ViewGroup skips onDraw by default; without this line the dots would never paint.
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.FILL);
        mColorList.add(mLightColor);
        mColorList.add(mLightColor);
        mColorList.add(mDarkColor);

        mMargin = DensityUtil.dip2px(context, 16);
        mDiameter = DensityUtil.dip2px(context, 8);
        mDiff = DensityUtil.dip2px(context, -1);
        mGap = DensityUtil.dip2px(context, 7);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = getLayoutParams();
        // Adds the two margins, two gaps and the three diameters as an arithmetic series: 3*8 +
        // 3*(-1) = 21dp of dots.
        lp.width = mMargin*2 + mGap*(DOT_SUM -1)
                +(DOT_SUM *mDiameter+ DOT_SUM *(DOT_SUM -1)*mDiff/2);
        lp.height = 40;
        setMeasuredDimension(lp.width, lp.height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Wraps the frame index that the previous draw advanced, cycling through the three rows.
        if(mCurrentIndex >= DOT_SUM){
            mCurrentIndex = 0;
        }
        canvas.save();
        canvas.translate(mMargin, 0);
        int[] level = sMatrix[mCurrentIndex];
        float xDraw = getDiameter(level[0]);
        float yDraw = getHeight()/2;
        for(int i=0;i<level.length;i++){
            int diameter = getDiameter(level[i]);
            mPaint.setColor(getColor(level[i]));
            canvas.drawCircle(xDraw, yDraw, diameter/2, mPaint);
            xDraw += diameter + mGap;
        }
        canvas.restore();

        // Advance to the next frame once per interval.
        long current = System.currentTimeMillis();
        // Because mLastDrawTime starts at 0, the first draw advances at once; a redraw sooner than
        // the interval repaints the same frame.
        if(Math.abs(current-mLastDrawTime) >= DRAW_INTERVAL){
            mLastDrawTime = current;
            mCurrentIndex++;
            postInvalidateDelayed(DRAW_INTERVAL);
        }
    }
}
