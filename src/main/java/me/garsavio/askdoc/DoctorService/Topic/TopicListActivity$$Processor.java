/*
 * Supplies the topic list activity's layout, looked up by name at runtime, and restores the doctor
 * id and name from saved state under keys f4 and f5.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class TopicListActivity$$Processor<T extends TopicListActivity> extends ActivityProcessor<T> {
	
	@Override
	protected int layoutResource(T activity, Context context){
		return activity.getResources().getIdentifier("activity_refreshable_list_demo", "layout", context.getPackageName());
	}

	@Override
	protected void parseExtrasInternal(T activity, Bundle savedInstanceState){
		if(savedInstanceState != null){
			// Each getString falls back to the field's current value, so a missing key leaves the
			// field unchanged.
			activity.mDoctorId=savedInstanceState.getString("f4", activity.mDoctorId);
			activity.mDoctorName=savedInstanceState.getString("f5", activity.mDoctorName);
		}

	}
}
