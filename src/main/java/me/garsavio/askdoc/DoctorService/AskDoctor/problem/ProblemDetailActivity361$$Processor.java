/*
 * Connects ProblemDetailActivity361 subclasses to the ActivityProcessor framework. It looks up the
 * layout by resource name at runtime, declares one broadcast action to listen for, and sends that
 * action to the activity's showUpdateTip.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.content.Intent;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ProblemDetailActivity361$$Processor<T extends ProblemDetailActivity361> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T activity, Context context) {
        // The layout is found by name in the app's own package, so a missing resource gives
        // getIdentifier's result of 0 instead of failing at build time.
        return activity.getResources().getIdentifier("activity_refreshable_list_40", "layout", context.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected String[] getBroadcastActions(T activity) {
        return new String[]{"me.garsavio.GarsavioIntent.ACTION_QA_SHOW_UPDATE_TIP"};
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    public void onReceiveBroadcastInternal(T activity, Intent intent) {
        // Any action other than the one registered above is ignored.
        switch (intent.getAction()) {
            case "me.garsavio.GarsavioIntent.ACTION_QA_SHOW_UPDATE_TIP":
                activity.showUpdateTip(activity, intent);
                break;
            default:
                break;
        }
    }
}
