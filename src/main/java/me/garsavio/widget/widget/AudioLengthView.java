/*
 * Sizes a view's width from an audio length value, read from a styled dimension attribute or set
 * at runtime, and caps it at the width the parent offers; height follows the normal default
 * sizing. Changing the length requests a new layout so the width is measured again.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import me.garsavio.widget.WidgetResources;

public class AudioLengthView extends View {

	private int mAudioLength;

	/**
	 * Skips attribute parsing, so the length stays 0 and the measured width is 0 until
	 * setAudioLength is called.
	 */
	public AudioLengthView(Context context) {
		super(context);
	}

	public AudioLengthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public AudioLengthView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, WidgetResources.PedometerArcViewStyleable.AudioLengthView);
		mAudioLength = typedArray.getDimensionPixelSize(WidgetResources.PedometerArcViewStyleable.AudioLengthView_audioLen, 0);
		typedArray.recycle();
	}

	public void setAudioLength(int len) {
		mAudioLength = len;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(Math.min(mAudioLength, maxWidth), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}
}
