/*
 * Supplies the layout for Data4G7ListModelFragment by looking up the resource named
 * fragment_data_list_model in the app's package at runtime.
 */
package me.garsavio.base.fragment;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class Data4G7ListModelFragment$$Processor<T extends Data4G7ListModelFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T fragment,Context context) {
		return fragment.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
	}

}
