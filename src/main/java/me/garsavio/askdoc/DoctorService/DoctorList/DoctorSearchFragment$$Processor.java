/*
 * Copies DoctorSearchFragment's arguments into its fields: "z4" to mType, "f2" to mClinicId,
 * "hp12" to mQuery, and "view_holder_class" to mViewHolderClass. Each getString or getInt uses the
 * current field value as its default, so a missing key keeps the field's declared default, such as
 * -1 for mClinicId.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class DoctorSearchFragment$$Processor<T extends DoctorSearchFragment> extends V4FragmentProcessor<T> {
	@Override
	protected int layoutResource(T component, Context ctx) {
		return component.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", ctx.getPackageName());
	}
	@Override
	protected void parseExtrasInternal(T component, Bundle extras) {
		if (extras != null) {
			String previousType = component.mType;
			component.mType = extras.getString("z4", previousType);
			int previousClinicId = component.mClinicId;
			component.mClinicId = extras.getInt("f2", previousClinicId);
			String previousQuery = component.mQuery;
			component.mQuery = extras.getString("hp12", previousQuery);
			// The holder class is replaced only when its key is present; otherwise
			// DoctorListViewHolder stays.
			if (extras.containsKey("view_holder_class")) {
				component.mViewHolderClass = (Class) extras.get("view_holder_class");
			}
		}
	}
}
