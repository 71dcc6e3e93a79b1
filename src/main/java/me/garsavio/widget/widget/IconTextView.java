package me.garsavio.widget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;
import me.garsavio.widget.WidgetResources;

public class IconTextView extends TextView {

	private int mIconRes;
	private static final String EMPTY_SEP = "\u0000  ";
	
	public IconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, WidgetResources.PedometerArcViewStyleable.IconTextView);
		mIconRes = typedArray.getResourceId(WidgetResources.PedometerArcViewStyleable.IconTextView_g7_icon, 0);
		typedArray.recycle();
		setText(getText());
	}

	public IconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, WidgetResources.PedometerArcViewStyleable.IconTextView);
		mIconRes = typedArray.getResourceId(WidgetResources.PedometerArcViewStyleable.IconTextView_g7_icon, 0);
		typedArray.recycle();
		setText(getText());
	}

	public IconTextView(Context context) {
		super(context);
	}

	public void setIconResId(int resId) {
		mIconRes = resId;
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore,
			int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (text == null) {
			text = "";
		}
		if (mIconRes != 0 && (text.length() < 3 || text.charAt(0) != EMPTY_SEP.charAt(0))) {
		    Spannable span = new SpannableString(EMPTY_SEP + text);
			span.setSpan(new ImageSpan(getContext(), mIconRes, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			setText(span);
		}
	}
}
