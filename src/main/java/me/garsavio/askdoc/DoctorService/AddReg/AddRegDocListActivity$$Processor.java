/*
 * Supplies the layout for AddRegDocListActivity by resolving activity_doc_list_addreg by name, the
 * same name given in the activity's @ContentView.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddRegDocListActivity$$Processor<T extends AddRegDocListActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T thisClass, Context context) {
		return thisClass.getResources().getIdentifier("activity_doc_list_addreg", "layout", context.getPackageName());
	}
}
