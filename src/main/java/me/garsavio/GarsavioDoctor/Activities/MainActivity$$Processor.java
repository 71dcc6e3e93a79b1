/*
 * Connects MainActivity to the annotation framework: the base ActivityProcessor asks for the
 * layout id and for the list of actions, then hands each received broadcast to
 * onReceiveBroadcastInternal. The four actions listed are the only ones this class handles. Each
 * is sent to its own method on the activity, which gets the target and the intent.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.Context;
import android.content.Intent;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Sets the main layout, found by name, and delivers the local broadcasts MainActivity answers.
 * The tab host is bound by the parent class's processor.
 */
public class MainActivity$$Processor<T extends MainActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when the package has no layout named activity_main, so the name
        // must match the layout file.
        return target.getResources().getIdentifier("activity_main", "layout", context.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected String[] getBroadcastActions(T target) {
        // These strings must stay the same as the case labels below; an action listed here but
        // missing below is received and ignored.
        return new String[]{"me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE_CLICK",
                "me.garsavio.GarsavioIntent.ACTION_LIVE_LIST", "me.garsavio.GarsavioIntent.ACTION_HOT_LIST",
                "me.garsavio.GarsavioDoctor.GarsavioDoctorApp.ACTION_MANUAL_RELOGIN_REQUIRED"};
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void onReceiveBroadcastInternal(T target, Intent intent) {
        switch (intent.getAction()) {
            case "me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE_CLICK":
                target.onMessageCenterClick(target, intent);
                break;
            case "me.garsavio.GarsavioIntent.ACTION_LIVE_LIST":
                target.onLiveListClick(target, intent);
                break;
            case "me.garsavio.GarsavioIntent.ACTION_HOT_LIST":
                target.onHotListClick(target, intent);
                break;
            case "me.garsavio.GarsavioDoctor.GarsavioDoctorApp.ACTION_MANUAL_RELOGIN_REQUIRED":
                target.onReloginRequired(target, intent);
                break;
            // Any other action falls through without effect.
            default:
                break;
        }
    }
}
