/*
 * Gives the ActivityProcessor base VideoProblemDetailActivity's layout and intent data: the layout
 * is looked up by name in the app's package, and the live-video flag is read from the extras.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VideoProblemDetailActivity$$Processor<T extends VideoProblemDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier returns 0 when no layout of this name exists in the package.
        return t.getResources().getIdentifier("activity_my_problem_detail_361", "layout", context.getPackageName());
    }
    @Override
    protected void parseExtrasInternal(T t, Bundle extras) {
        if (extras != null) {
            // The field's current value is the default, so a missing key leaves mInVideoLive
            // false.
            t.mInVideoLive = extras.getBoolean("VideoConstant.Param.INTENT_KEY_IS_IN_VIDEO_LIVE", t.mInVideoLive);
        }
    }
}
