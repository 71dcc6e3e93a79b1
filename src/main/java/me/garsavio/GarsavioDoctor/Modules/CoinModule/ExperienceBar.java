/*
 * Custom view that draws a progress bar: a grey rounded track the size of the view, and a green
 * fill covering the stored rate times the view width. The fill is a four-sided path with a slanted
 * right end, drawn into an offscreen layer so that it is clipped to the track. setRate stores the
 * rate and asks for a redraw, and onDraw reads it.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 经验条上的进度显示
 */
public class ExperienceBar extends View {

	private Paint mPaintBkg;
	private RectF mRectBkg;
	private Paint mPaintBar;
	private Path mPathBar;
	/**
	 * Fill fraction, stored without clamping; at zero, negative or NaN only the grey track is
	 * drawn.
	 */
	private float mRate = 0f;
	
	public ExperienceBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ExperienceBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ExperienceBar(Context context) {
		super(context);
		init();
	}

	private void init() {
		
		// 初始化背景
		mPaintBkg = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintBkg.setStyle(Paint.Style.FILL);
		mPaintBkg.setColor(0xffd0d0d0);
		mRectBkg = new RectF();
		
		// 初始化彩条
		mPaintBar = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintBar.setStyle(Paint.Style.FILL);
		mPaintBar.setColor(0xff39d167);
		// SRC_ATOP keeps the fill only where the layer already holds the track, so its square left
		// end and slanted right end are cut to the rounded shape.
		mPaintBar.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		mPathBar = new Path();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if ( mRate > 0 ) {
			
			// The offscreen layer makes SRC_ATOP blend against the track alone, not against
			// whatever lies under the view.
			int sc = canvas.saveLayer(0, 0, this.getWidth(), this.getHeight(), null, Canvas.ALL_SAVE_FLAG);
			
			// 1. 先画整个的背景
			mRectBkg.set(0, 0, this.getWidth(), this.getHeight());
			int r = this.getHeight()/2;
			canvas.drawRoundRect(mRectBkg, r, r, mPaintBkg);

            // 2. 画前景
            mPathBar.reset();
            float endWidth = mRate * this.getWidth();
            // Half the slant in pixels: with width 200, rate 0.5 and density 2, endWidth is 100,
            // so the top edge ends at 103 and the bottom edge at 97.
            float tilt = 1.5f * this.getResources().getDisplayMetrics().density;
            mPathBar.moveTo(0, 0);
            mPathBar.lineTo(endWidth + tilt, 0);
            mPathBar.lineTo(endWidth - tilt, this.getHeight());
            mPathBar.lineTo(0, this.getHeight());
            mPathBar.lineTo(0, 0);
            mPathBar.close();
            canvas.drawPath(mPathBar, mPaintBar);

			canvas.restoreToCount(sc);
            
		}
		else if ( mRate > 1 ) {
			
			mRectBkg.set(0, 0, this.getWidth(), this.getHeight());
			int r = this.getHeight()/2;
			mPaintBkg.setColor(0xff39d167);
			canvas.drawRoundRect(mRectBkg, r, r, mPaintBkg);
			
			mPaintBkg.setColor(0xffd0d0d0);
		} else {
		
			mRectBkg.set(0, 0, this.getWidth(), this.getHeight());
			int r = this.getHeight()/2;
			canvas.drawRoundRect(mRectBkg, r, r, mPaintBkg);
			
		}
	}

	public void setRate(float rate) {
		this.mRate = rate;
		this.invalidate();
	}
}
