/*
 * Connects HealthStatisticActivity to the annotation framework by hand, using the same resource
 * names and keys as the activity's annotations. The layout and most views are looked up by name in
 * the app's package. The tab host is the exception and is bound by its platform id. Two broadcast
 * actions are declared, and each received intent is routed to the handler method for its action.
 * Intent extras are copied into the two argument fields.
 */
package me.garsavio.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class HealthStatisticActivity$$Processor <T extends HealthStatisticActivity> extends ActivityProcessor<T> {

    protected  int layoutResource(T t, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the package, so a renamed
        // layout file fails here rather than at compile time.
        return t.getResources().getIdentifier("activity_sport_statistic", "layout", context.getPackageName());
    }

    protected  void bindViewsInternal(T t) {
        t.mBack=(ImageView) getView(t, "back", t.mBack);
        t.mShareBtn=getView(t, "share_button", t.mShareBtn);
        t.mUpdateArchivesBtn=getView(t, "update_archives_button", t.mUpdateArchivesBtn);
        // FragmentTabHost is bound by the framework id android.R.id.tabhost instead of a name,
        // matching the id used in the activity's annotation.
        t.mTabHost=(FragmentTabHost) getView(t, android.R.id.tabhost, t.mTabHost);
        t.mRadioGroup=(RadioGroup) getView(t, "tab_container", t.mRadioGroup);
        t.mRb1=(RadioButton) getView(t, "tab_step_daily", t.mRb1);
        t.mRb2=(RadioButton) getView(t, "tab_sleep_step_all", t.mRb2);
        t.mDivider=getView(t, "title_divider", t.mDivider);
    }

    @Override
    protected String[] getBroadcastActions(T t) {
        // These strings must match the switch cases in onReceiveBroadcastInternal exactly; an
        // action listed here but missing there is received and silently ignored.
        return new String[]{"me.garsavio.cyauth.share.CYShare.SHARE_SUCCEED_FILTER", "me.garsavio.GarsavioIntent.ACTION_PEDOMETER_TARGET_SET"};
    }

    public void onReceiveBroadcastInternal(T t, Intent intent) {
        // A switch on a String throws NullPointerException when the intent has no action; any
        // action without a case falls through and does nothing.
        switch (intent.getAction()) {
            case "me.garsavio.cyauth.share.CYShare.SHARE_SUCCEED_FILTER":
                t.onShareSuccess(t, intent);
                break;
            case "me.garsavio.GarsavioIntent.ACTION_PEDOMETER_TARGET_SET":
                t.onTargetSet(t, intent);
                break;
        }
    }


    protected  void parseExtrasInternal(T t, Bundle extras) {
        // With null extras both fields keep their current values.
        if (extras != null) {
            // Each lookup uses the field's current value as the default, so mIsFromPush stays
            // false and mFrom stays null unless the extras carry those keys.
            t.mIsFromPush = extras.getBoolean("ARG_FROM_PUSH", t.mIsFromPush);
            t.mFrom = extras.getString("k1", t.mFrom);
        }
    }

}
