/*
 * Draws a filled pie wedge in a fixed color, sized from the view's width, with its sweep taken
 * from the stored progress.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import me.garsavio.widget.WidgetResources;

public class SlideButtonProgressBar extends View {
	private int progress;
	public SlideButtonProgressBar(Context context) {
		super(context);
		progress = 0;
	}

	public SlideButtonProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		progress = 0;
	}

	public SlideButtonProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		progress = 0;
	}
	
	public void setProgress(int progress) {
			// Stores what remains to 100: 30 or 130 become 70, 100 becomes 0, and 0 becomes 100.
			if(progress == 100)
				this.progress = 100-progress;
			else 
				this.progress = 100-progress % 100;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(this.getResources().getColor(WidgetResources.color.slide_btton_bkg));
		paint.setStrokeWidth(10);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		int left = this.getWidth() / 2;
		int top = this.getWidth() / 2;
		// The square spans the view width plus one pixel on each side, centered at half the width
		// on both axes.
		RectF oval = new RectF(left - top - 1, left - top - 1, left + top
				+ 1, left + top + 1);
		// Starts at the top and sweeps counter-clockwise by the stored percent of a full turn, so
		// 70 gives -252 degrees.
		canvas.drawArc(oval, 270,(-360*progress / 100), true, paint);
	}
}
