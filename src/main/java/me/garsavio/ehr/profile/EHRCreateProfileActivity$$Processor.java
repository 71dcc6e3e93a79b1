/*
 * Reads the boolean extra "k1" into the activity's isFromVertical, keeping the existing value when
 * the key or the whole Bundle is missing.
 */
package me.garsavio.ehr.profile;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class EHRCreateProfileActivity$$Processor<T extends EHRCreateProfileActivity> extends ActivityProcessor<T> {

	@Override
	protected void parseExtrasInternal(T target, Bundle extras) {
		if (extras != null) {
			target.isFromVertical = extras.getBoolean("k1", target.isFromVertical);
		}
	}
}
