/*
 * Supplies the layout id for DocTopicListActivity by looking up the layout resource named
 * activity_doc_topic_list in the running app's package.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class DocTopicListActivity$$Processor<T extends DocTopicListActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T t, Context context) {
		return t.getResources().getIdentifier("activity_doc_topic_list", "layout", context.getPackageName());
	}

}
