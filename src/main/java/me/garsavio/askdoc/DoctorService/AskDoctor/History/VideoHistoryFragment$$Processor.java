/*
 * Supplies the video history fragment's layout by looking up the resource named
 * fragment_refreshable_listview_demo at runtime.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class VideoHistoryFragment$$Processor<T extends VideoHistoryFragment> extends V4FragmentProcessor<T> {
	protected int layoutResource(T t, Context context) {
		return t.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
	}
}
