/*
 * Resolves the layout fragment_data_list_model by name at runtime. It copies the k1 and g20
 * arguments into mFrom and mQueryStr.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class DocTopicListFragment$$Processor<T extends DocTopicListFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T t, Context context) {
		return t.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
	}

	@Override
	protected void parseExtrasInternal(T target, Bundle bundle) {
		// getString with a default keeps the field's current value when a key is missing or mapped
		// to null.
		if (bundle != null) {
			target.mFrom = bundle.getString("k1", target.mFrom);
			target.mQueryStr = bundle.getString("g20", target.mQueryStr);
		}
	}

}
