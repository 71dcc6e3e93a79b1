/*
 * Copies the int extra "more_ehr_id" into mEhrId and the boolean extra "ARG_PROFILE_HAS_SELF" into
 * mHasProfileSelf, leaving each field unchanged when its key or the Bundle is missing.
 */
package me.garsavio.ehr.profile;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class EHRModifyProfileActivity$$Processor<T extends EHRModifyProfileActivity> extends ActivityProcessor<T> {

	@Override
	protected void parseExtrasInternal(T target, Bundle extras) {
		if (extras != null) {
			target.mEhrId = extras.getInt("more_ehr_id", target.mEhrId);
			target.mHasProfileSelf = extras.getBoolean("ARG_PROFILE_HAS_SELF", target.mHasProfileSelf);
		}
	}
}
