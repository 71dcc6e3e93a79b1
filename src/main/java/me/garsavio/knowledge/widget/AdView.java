/*
 * A RelativeLayout whose measuring is left entirely to its superclass. onMeasure decodes the width
 * and height specs, and getMode turns a MeasureSpec mode into the name of its constant.
 */
package me.garsavio.knowledge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout{
	
	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdView(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		new StringBuilder("widthmode = ").append(getMode(widthMode)).append("  width = ").append(width).append("   heightmode = ").append(getMode(heightMode)).append("  height = ").append(height);
		
		// The specs pass through unchanged, so sizing is the same as for a plain RelativeLayout.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Used for both axes despite the parameter name. Any value other than the three MeasureSpec
	 * modes yields "ERROR".
	 */
	private String getMode(int widthMode) {
		if (MeasureSpec.EXACTLY == widthMode) {
			return "EXACTLY";
		} else if (MeasureSpec.AT_MOST == widthMode) {
			return "AT_MOST";
		} else if (MeasureSpec.UNSPECIFIED == widthMode) {
			return "UNSPECIFIED";
		} else {
			return "ERROR";
		}
	}

}
