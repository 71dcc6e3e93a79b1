package me.garsavio.media.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Cover laid over an image while it uploads: the part not yet sent stays dimmed from the top
 * down, and the percent is written in the middle.
 */
public class UploadImageFloatingLayer extends View {

    private final Paint mCoverPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public UploadImageFloatingLayer(Context context) {
        this(context, null);
    }

    public UploadImageFloatingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0x99 is the alpha, so the cover is a see-through black.
        mCoverPaint.setColor(0x99000000);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Progress in percent, kept within 0 to 100.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The cover runs from the top down to the part not yet sent. Example: height 200 at 30
        // percent covers 0 to 140.
        canvas.drawRect(0, 0, width, height * (100 - mProgress) / 100f, mCoverPaint);
        // Ascent is negative, so this puts the middle of the text at the middle of the view.
        float baseline = height / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mProgress + "%", width / 2f, baseline, mTextPaint);
    }
}
