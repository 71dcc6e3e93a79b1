/*
 * Supplies the host activity's layout by looking up the resource named activity_fragment_wraper at
 * runtime, and restores the service flag from saved state.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ServiceHistoryActivity$$Processor<T extends ServiceHistoryActivity> extends ActivityProcessor<T> {
	protected int layoutResource(T t, Context context) {
		return t.getResources().getIdentifier("activity_fragment_wraper", "layout", context.getPackageName());
	}

	protected void parseExtrasInternal(T t, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Falls back to the current value when the key is absent.
			t.service = savedInstanceState.getInt("SERVICE_FLAG", t.service);
		}
	}
}
