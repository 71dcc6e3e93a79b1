/*
 * Supplies the layout for AddRegDocListFragment by resolving fragment_refreshable_listview_demo by
 * name in the app's package.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AddRegDocListFragment$$Processor<T extends AddRegDocListFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T thisClass, Context context) {
		return thisClass.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
	}
}
