package me.garsavio.G7Annotation.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

public class UIUtils {

	/**
	 * Index of the first checked child of the group, or -1 when no child is checked.
	 */
	public static int getCheckedChildIndex(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// Children that are not Checkable are skipped but still count toward the index.
			if (child instanceof Checkable && ((Checkable) child).isChecked()) {
				return i;
			}
		}
		return -1;
	}
}
