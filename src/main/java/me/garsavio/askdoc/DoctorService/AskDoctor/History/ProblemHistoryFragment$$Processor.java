/*
 * Resolves this fragment's layout at run time by looking up the "fragment_data_list_model" layout
 * resource id by name in the app's own package.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ProblemHistoryFragment$$Processor<T extends ProblemHistoryFragment> extends V4FragmentProcessor<T> {
	@Override
	protected int layoutResource(T fragment, Context context) {
		return fragment.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
	}
}
