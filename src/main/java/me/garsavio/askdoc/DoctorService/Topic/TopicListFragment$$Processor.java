/*
 * Gives the topic list fragment its layout by looking the layout name up in the app's resources at
 * runtime; getIdentifier returns 0 if no such layout exists.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class TopicListFragment$$Processor<T extends TopicListFragment> extends V4FragmentProcessor<T> {
	@Override
	protected int layoutResource(T thiz, Context context){
		return thiz.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
	}

}
