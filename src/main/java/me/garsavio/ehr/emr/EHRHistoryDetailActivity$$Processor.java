/*
 * Copies the int extra "uid" into the activity's mEhrId; with null extras or no such key, mEhrId
 * keeps its current value.
 */
package me.garsavio.ehr.emr;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class EHRHistoryDetailActivity$$Processor<T extends EHRHistoryDetailActivity> extends ActivityProcessor<T> {

	@Override
	protected void parseExtrasInternal(T target, Bundle extras) {
		if (extras == null) {
			return;
		}
		target.mEhrId = extras.getInt("uid", target.mEhrId);
	}

}
