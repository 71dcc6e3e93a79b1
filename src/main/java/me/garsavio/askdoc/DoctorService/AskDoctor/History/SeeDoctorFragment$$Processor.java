/*
 * Resolves this fragment's layout at run time by looking up the
 * "fragment_refreshable_listview_demo" layout resource id by name in the app's own package.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SeeDoctorFragment$$Processor<T extends SeeDoctorFragment> extends V4FragmentProcessor<T> {
	@Override
	protected int layoutResource(T fragment, Context context) {
		return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
	}
}
