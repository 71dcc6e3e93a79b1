/*
 * Supplies Invite2MakeGoldActivity's layout and intent extras. The layout id is looked up by name
 * at runtime. The "arg_4" and "arg_3" booleans fill isFinishedWX and isFinishedSMS.
 */
package me.garsavio.askdoc.DoctorService.Invite;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class Invite2MakeGoldActivity$$Processor<T extends Invite2MakeGoldActivity> extends ActivityProcessor<T> {
	@Override
	protected int layoutResource(T host, Context inflator) {
		return host.getResources().getIdentifier("activity_invite_to_make_gold", "layout", inflator.getPackageName());
	}

	@Override
	protected void parseExtrasInternal(T host, Bundle extras) {
		if (extras != null) {
			// Each getBoolean defaults to the field's current value, so a missing key or a null
			// bundle leaves the field as it was.
			host.isFinishedWX = extras.getBoolean("arg_4", host.isFinishedWX);
			host.isFinishedSMS = extras.getBoolean("arg_3", host.isFinishedSMS);
		}
	}

}
