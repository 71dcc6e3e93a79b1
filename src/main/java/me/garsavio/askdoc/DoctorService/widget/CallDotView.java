/*
 * Draws a row of equal dots and, in the connecting status, colours one of them differently and
 * moves that highlight a step right or left on a timer. Colours, count, direction, step duration,
 * radius and initial status come from attributes with built-in defaults. update posts one delayed
 * step at a time, guarded by mHasRunnable, and updateSpecialIndex advances the highlight with
 * wrap-around.
 */
package me.garsavio.askdoc.DoctorService.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.os.AppUtils;

public class CallDotView extends View {

    public static final int STATUS_STOP = 0;

    public static final int STATUS_CONNECTING = 1;

    private int mDotNum = 3;
    private float mRadius;
    private int mNormalColor;
    private int mSpecialColor;
    private boolean mIsToRight;
    private int mDuration;

    int mStatus = STATUS_STOP;
    private int mSpecialIndex = 0;
    private Paint mPaint = new Paint();

    private Runnable mUpdateRunnable;
    boolean mHasRunnable;
    
    public CallDotView(Context context) {
        super(context);
        mNormalColor = Color.GRAY;
        mSpecialColor = Color.GREEN;
        mIsToRight = true;
        mDuration = 1000;
        mRadius = 6;
    }
    
    public CallDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallDotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mNormalColor = Color.GRAY;
        mSpecialColor = Color.GREEN;
        mIsToRight = true;
        mDuration = 1000;
        mRadius = 6;
        TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableRes.CallDotView, defStyle, 0);
        setDotNum(a.getInt(AppResourceIds.StyleableRes.CallDotView_dotNum, mDotNum));
        mNormalColor = a.getColor(AppResourceIds.StyleableRes.CallDotView_normalColor, mNormalColor);
        mSpecialColor = a.getColor(AppResourceIds.StyleableRes.CallDotView_specialColor, mSpecialColor);

        // Direction 0, also the default, moves right; it is read before the status so that
        // setStatus picks the matching start dot.
        mIsToRight = a.getInt(AppResourceIds.StyleableRes.CallDotView_direction, 0) == 0;

        mDuration = a.getInt(AppResourceIds.StyleableRes.CallDotView_duration, mDuration);
        setStatus(a.getInt(AppResourceIds.StyleableRes.CallDotView_status, mStatus));

        // Without the attribute the radius is 5 dp, unlike the 6 used by the one-argument
        // constructor.
        mRadius = a.getDimension(AppResourceIds.StyleableRes.CallDotView_radius, AppUtils.dpToPx(context, 5.0F));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Spreads the dots over the width: with width 100, radius 5 and 3 dots, step is 110 / 4 =
        // 27, so centres fall at x 22, 49 and 76, each dot touching the top edge.
        int step = (getWidth() + (int) mRadius * 2) / (mDotNum + 1);
        mPaint.setAntiAlias(true);
        for (int ii = 0; ii < mDotNum; ++ii) {
            mPaint.setColor(mStatus == STATUS_CONNECTING && ii == mSpecialIndex ? mSpecialColor : mNormalColor);
            canvas.drawCircle(step * (ii + 1) - mRadius, mRadius, mRadius, mPaint);
        }
    }

    /**
     * Creates the step runnable once and posts it at most once until mHasRunnable is cleared, so
     * repeated calls do not stack pending steps.
     */
    final void update() {
        if (mUpdateRunnable == null) {
            mUpdateRunnable = new DotUpdateRunnable(this);
        }
        if (!mHasRunnable) {
            postDelayed(mUpdateRunnable, mDuration);
            mHasRunnable = true;
        }
    }

    final void updateSpecialIndex() {
        if (mIsToRight) {
            mSpecialIndex = (mSpecialIndex + 1) % mDotNum;
        } else {
            // Adding mDotNum keeps the value non-negative: with 3 dots, index 0 moves to 2.
            mSpecialIndex = (mSpecialIndex + mDotNum - 1) % mDotNum;
        }
    }

    public int getDotNum() {
        return mDotNum;
    }

    public void setDotNum(int dotNum) {
        mDotNum = dotNum;
        this.postInvalidate();
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        if (mStatus != status) {
            if (mStatus == STATUS_STOP) {
                // Leaving the stopped status restarts the highlight at the first dot in the
                // direction of travel: 0 for right, the last dot for left.
                mSpecialIndex = mIsToRight ? 0 : mDotNum - 1;
            }
            mStatus = status;
            postInvalidate();
            post(new DotStatusRunnable(this));
        }
    }

}
