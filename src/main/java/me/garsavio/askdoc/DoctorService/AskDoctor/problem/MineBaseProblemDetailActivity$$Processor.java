/*
 * Binds MineBaseProblemDetailActivity to the ActivityProcessor base: it names the one broadcast
 * action to listen for, resolves the layout by name, copies intent extras into the activity's
 * annotated fields, and routes received broadcasts back to the activity's responder method.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MineBaseProblemDetailActivity$$Processor<T extends MineBaseProblemDetailActivity> extends ActivityProcessor<T> {

    @Override
    protected String[] getBroadcastActions(T target) {
        return new String[] {
                "me.garsavio.GarsavioIntent.ACTION_UPDATE_TALK_VIEW",
        };
    }

    @Override
    protected int layoutResource(T target, Context context) {
        // Looks the layout up by resource name at runtime; getIdentifier yields 0 when no such
        // layout exists.
        return target.getResources().getIdentifier(
                "activity_refreshable_list_40", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle args) {
        // Each getter passes the field's current value as the default, so a missing key keeps the
        // field initializer, e.g. mPointPhoneType stays "".
        if (args != null) {
            target.mSearchKey = args.getString("z7", target.mSearchKey);
            target.mTitle = args.getString("d5", target.mTitle);
            target.mIsNewCreated = args.getBoolean("new_created_problem", target.mIsNewCreated);
            target.mGoMyserviceTab = args.getBoolean("myservice_tab", target.mGoMyserviceTab);
            target.mPhoneId = args.getString("ARG_PHONE_ID", target.mPhoneId);
            target.mPointPhoneType = args.getString("ARG_PHONE_TYPE_FOR_POINT", target.mPointPhoneType);
        }
    }

    @Override
    public void onReceiveBroadcastInternal(T target, Intent intent) {
        // Only the action listed in getBroadcastActions is dispatched; any other action falls
        // through and is ignored.
        switch (intent.getAction()) {
            case "me.garsavio.GarsavioIntent.ACTION_UPDATE_TALK_VIEW":
                target.onReceiveReplyViewed(target, intent);
                break;
            default:
                break;
        }
    }
}
