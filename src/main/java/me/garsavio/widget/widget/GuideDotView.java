/*
 * Draws mDotNum circles in a centred row, filling the one at mPosition with the selected paint and
 * the rest with the normal paint. setDotNum changes the size the view asks for, so it requests a
 * layout; position and colour changes only redraw.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the dot of the current page highlighted.
 */
public class GuideDotView extends View {

    private int mDotNum = 0;
    private int mPosition = 0;
    private final float mRadius;
    private final float mSpacing;
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideDotView(Context context) {
        this(context, null);
    }

    public GuideDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // A 3 dp radius and 8 dp gap; at density 2, 6 px and 16 px.
        mRadius = 3 * density;
        mSpacing = 8 * density;
        mNormalPaint.setColor(Color.LTGRAY);
        mSelectedPaint.setColor(Color.parseColor("#2BB673"));
    }

    /**
     * Colour resource of the current page's dot.
     */
    public void setSelectedColor(int colorRes) {
        mSelectedPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    /**
     * Colour resource of the other dots.
     */
    public void setUnSelectedColor(int colorRes) {
        mNormalPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    public void setDotNum(int dotNum) {
        mDotNum = Math.max(0, dotNum);
        // A position past the new last dot goes back to the first.
        if (mPosition >= mDotNum) {
            mPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getDotNum() {
        return mDotNum;
    }

    /**
     * Positions past the last dot wrap round, as on a cycling banner.
     */
    public void setPosition(int position) {
        // With 4 dots, -1 becomes (-1 + 4) % 4 = 3 and 5 becomes 1; adding mDotNum keeps Java's
        // negative remainder in range.
        mPosition = mDotNum == 0 ? 0 : ((position % mDotNum) + mDotNum) % mDotNum;
        invalidate();
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three dots at density 2 need 3 * 12 + 2 * 16 = 68 px plus padding.
        int width = (int) (mDotNum * 2 * mRadius + Math.max(0, mDotNum - 1) * mSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDotNum <= 0) {
            return;
        }
        float total = mDotNum * 2 * mRadius + (mDotNum - 1) * mSpacing;
        // Centre of the first dot, with the row centred in whatever width the view got.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mDotNum; i++) {
            canvas.drawCircle(x, y, mRadius, i == mPosition ? mSelectedPaint : mNormalPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
