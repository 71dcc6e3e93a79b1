/*
 * Looks up the layout for PhoneServiceIntroActivity by name at runtime, as the
 * "activity_service_intro" layout resource in the running app's package.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PhoneServiceIntroActivity$$Processor<T extends PhoneServiceIntroActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T instance, Context context) {
		return instance.getResources().getIdentifier("activity_service_intro", "layout", context.getPackageName());
	}
}
