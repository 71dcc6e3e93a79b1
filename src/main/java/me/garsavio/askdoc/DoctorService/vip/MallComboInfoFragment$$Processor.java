/*
 * Gives MallComboInfoFragment its layout id, looked up by name, and binds its single container
 * from the inflated view.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MallComboInfoFragment$$Processor<T extends MallComboInfoFragment> extends V4FragmentProcessor<T> {
	protected int layoutResource(T fragment, Context context) {
		// A name missing from the package gives id 0 here.
		return fragment.getResources().getIdentifier("fragment_mall_combo_info", "layout", context.getPackageName());
	}
	protected void bindViewsInternal(T fragment, View view) {
		// The container is searched for inside the fragment's inflated root view, not the
		// activity.
		fragment.mLinearLayout = (LinearLayout)getView(view, "mall_combo_info_layout", fragment.mLinearLayout);
	}
}
