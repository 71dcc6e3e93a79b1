/*
 * Supplies the layout for InputBottomBarFragment by looking up the layout named
 * input_bottom_bar_v2 in the app's own package at runtime. Resources.getIdentifier returns 0 when
 * no such layout exists.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class InputBottomBarFragment$$Processor<T extends InputBottomBarFragment> extends V4FragmentProcessor<T> {
	@Override
	protected int layoutResource(T t, Context context) {
		return t.getResources().getIdentifier("input_bottom_bar_v2", "layout", context.getPackageName());
	}

}
