/*
 * Draws a circular progress ring into a bitmap through a fluent builder. Each setter stores one
 * value and returns the same builder so calls can be chained. build() first strokes a full ring in
 * the normal colour, then strokes the progress arc over it in the percent colour.
 */
package me.garsavio.pedometer.remoteviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

public final class RingProgressImages {
	
	public static final class RingBitmapBuilder {
		
		private static final int CIRCLE_ANGLE = 360;
		
		private Context mContext;
		private float mWidth;
		private float mHeight;
		private float mPercent = 40.0f;
		private int mNormalBackground = 0xff464646;
		private int mPercentBackground = 0xff43ce6b;
		private float mWidthStroke = 0;
		
		private Paint mPaint = new Paint();
		
		public RingBitmapBuilder(Context ctx) {
			mContext = ctx;
		}
		
		public final RingBitmapBuilder setDimen(final float w, final float h) {
			this.mHeight = h;
			this.mWidth = w;
			
			return this;
		}
		
		public final RingBitmapBuilder setWidthStroke(final float width) {
			mWidthStroke = width;
			
			return this;
		}
		
		public final RingBitmapBuilder setPercent(final float percent) {
			mPercent = percent;
			
			return this;
		}
		
		public final RingBitmapBuilder setNormalBackround(final int color) {
			mNormalBackground = color;
			
			return this;
		}
		
		public final RingBitmapBuilder setPercentBackground(final int color) {
			mPercentBackground = color;
			
			return this;
		}
		
		public final Bitmap build() {
			
			// A stroke width of zero means 5 dp, converted to pixels for this device. The result
			// is written back to the field, so later builds on the same builder keep it.
			if(mWidthStroke == 0) {
				mWidthStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, mContext.getResources().getDisplayMetrics());
			}
			
			final Paint p = new Paint();
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(mWidthStroke);
			p.setAntiAlias(true);
			
			// Both dimensions are truncated to int. setDimen must be called first, because the
			// platform rejects a bitmap with zero width or height.
			final Bitmap bmp = Bitmap.createBitmap((int)mWidth, (int)mHeight, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(bmp);
			final float halfStroke = mWidthStroke / 2;
			// The bounds are inset by half the stroke so that the thick line stays inside the
			// bitmap. For example, 100x100 with a 10 px stroke gives a rect from 5 to 95.
			final RectF rect = new RectF(halfStroke, halfStroke, mWidth - halfStroke, mHeight - halfStroke);
			p.setColor(mNormalBackground);
			canvas.drawArc(rect, 0, CIRCLE_ANGLE, false, p);
			p.setColor(mPercentBackground);
			// The arc starts at -90 degrees, which is the top of the ring, and its sweep is 360
			// times mPercent. A value of 0.25 therefore sweeps 90 degrees.
			canvas.drawArc(rect, -90, (float)CIRCLE_ANGLE * mPercent, false, p);
			
			return bmp;
		}
	}
}
