/*
 * Gives FindExpertFragment its layout, looked up by name in the app's package; it is the same
 * layout name the clinic list uses.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FindExpertFragment$$Processor<T extends FindExpertFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		return target.getResources()
				.getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
	}
}
