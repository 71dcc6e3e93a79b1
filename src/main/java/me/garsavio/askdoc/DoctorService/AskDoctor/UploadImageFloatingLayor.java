package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dark layer over a picture that is being uploaded: the part not yet uploaded stays covered and
 * the percentage is written in the middle.
 */
public class UploadImageFloatingLayor extends View {
    private final Paint mCoverPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress = 0;

    public UploadImageFloatingLayor(Context context) {
        this(context, null);
    }

    public UploadImageFloatingLayor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 128 of 255 is half-transparent black.
        mCoverPaint.setColor(Color.argb(128, 0, 0, 0));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 14 scaled pixels, so the text follows the user's font size setting.
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Progress in percent; values outside 0 to 100 are clamped. */
    public void setProgress(int progress) {
        // For example, 120 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The covered part shrinks from the top as the upload goes on.
        int covered = height * (100 - mProgress) / 100;
        // With height 200 and progress 30, covered is 200 * 70 / 100 = 140, so the rect runs from
        // 60 to 200. Multiplying before dividing keeps the integer result exact to the pixel.
        canvas.drawRect(0, height - covered, width, height, mCoverPaint);
        // ascent is negative, so subtracting half of descent plus ascent centres the text
        // vertically on the view.
        canvas.drawText(mProgress + "%", width / 2f, height / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
    }
}
