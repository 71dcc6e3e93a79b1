/*
 * Copies the activity's two flags out of a saved-state bundle, keeping each field's current value
 * when its key is absent. Nothing is read when there is no saved state.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VideoServiceDetailActivity$$Processor<T extends VideoServiceDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected void parseExtrasInternal(T activity, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            activity.mIsFromList = savedInstanceState.getBoolean("is_from_list", activity.mIsFromList);
            activity.mIsAppoint = savedInstanceState.getBoolean("is_appoint", activity.mIsAppoint);
        }
    }
}
