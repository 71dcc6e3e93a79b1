/*
 * Supplies the layout for AddRegDocHomeActivity by looking up the activity_service_intro layout
 * resource by name in the app's package.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddRegDocHomeActivity$$Processor<T extends AddRegDocHomeActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T thisClass, Context context) {
		return thisClass.getResources().getIdentifier("activity_service_intro", "layout",
				context.getPackageName());
	}
}
