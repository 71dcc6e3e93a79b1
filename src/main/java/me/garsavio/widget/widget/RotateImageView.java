/*
 * Draws an ImageView's content rotated by an angle about the view's center, redrawing whenever the
 * angle is set or reset.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotateImageView extends ImageView {
	private float mRotationAngle = 0.0f;

	public RotateImageView(Context context) {
		super(context);
	}

	public RotateImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// save and restore keep the rotation out of later drawing on the same canvas; the center
		// uses integer halves of the size.
		canvas.save();
		canvas.rotate(mRotationAngle, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
		canvas.restore();
	}

	public void setRotationAngle(float angle) {
		this.mRotationAngle = angle;
		this.invalidate();
	}

	public void resetRotationAngle() {
		this.mRotationAngle = 0;
		this.invalidate();
	}
}
