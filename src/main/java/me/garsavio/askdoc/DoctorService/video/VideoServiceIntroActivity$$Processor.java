/*
 * Finds the video intro screen's layout at runtime by looking up the activity_service_intro layout
 * resource by name in the app's own package.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VideoServiceIntroActivity$$Processor<T extends VideoServiceIntroActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("activity_service_intro", "layout", context.getPackageName());
    }
}
