/*
 * Resolves the layout activity_history_service_filter by name and binds mRvList to the view named
 * hs_filter_rv_list.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class HistoryServiceFilterActivity$$Processor<T extends HistoryServiceFilterActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T t, Context context) {
		return t.getResources().getIdentifier("activity_history_service_filter", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target) {
		target.mRvList = (RecyclerView) getView(target, "hs_filter_rv_list", target.mRvList);
	}

}
