/*
 * Binds one pregnancy-history screen to its layout, views and intent extras. It resolves resources
 * by name at run time rather than through generated ids. layoutResource picks the layout to
 * inflate. bindViewsInternal then fills each annotated view field of the activity.
 * parseExtrasInternal copies the record id from the launch extras. Each step writes straight into
 * the activity's protected fields, so field names and resource names here must stay in step with
 * the activity's annotations.
 */
package me.garsavio.ehr.emr;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class EHRPregnancyDetailActivity$$Processor<T extends EHRPregnancyDetailActivity> extends
        ActivityProcessor<T> {

    /**
     * Looks the layout up by name in the application's package through Resources.getIdentifier,
     * which yields 0 when no such layout exists; the id therefore depends on the resource name
     * "activity_pregnancy_info" surviving resource shrinking or renaming.
     */
    protected int layoutResource(T t, Context ctx) {
        return t.getResources().getIdentifier("activity_pregnancy_info", "layout", ctx.getPackageName());
    }

    /**
     * Assigns every view field from the activity's ViewBinding list by resource name, casting to
     * the field's declared type, so a layout whose view of that name has a different class fails
     * here with a ClassCastException; each call also passes the field's current value to getView.
     */
    protected void bindViewsInternal(T t) {
        t.mCompletionPercent = (TextView) getView(t, "completion_percent", t.mCompletionPercent);
        t.mBirth_way_layout = (LinearLayout) getView(t, "birth_way_layout", t.mBirth_way_layout);
        t.mBirth_way_layout_value = (TextView) getView(t, "birth_way_layout_value", t.mBirth_way_layout_value);
        t.mBirth_period_layout = (LinearLayout) getView(t, "birth_period_layout", t.mBirth_period_layout);
        t.mBirth_period_layout_value = (TextView) getView(t, "birth_period_layout_value", t.mBirth_period_layout_value);
        t.mBirth_rescue_layout = (LinearLayout) getView(t, "birth_rescue_layout", t.mBirth_rescue_layout);
        t.mBirth_rescue_layout_value = (TextView) getView(t, "birth_rescue_layout_value", t.mBirth_rescue_layout_value);
        t.mBirth_health_layout = (LinearLayout) getView(t, "birth_health_layout", t.mBirth_health_layout);
        t.mBirth_health_layout_value = (TextView) getView(t, "birth_health_layout_value", t.mBirth_health_layout_value);
        t.mBirth_weight_layout = (LinearLayout) getView(t, "birth_weight_layout", t.mBirth_weight_layout);
        t.mBirth_weight_layout_value = (TextView) getView(t, "birth_weight_layout_value", t.mBirth_weight_layout_value);
        t.mBirth_height_layout = (LinearLayout) getView(t, "birth_height_layout", t.mBirth_height_layout);
        t.mBirth_height_layout_value = (TextView) getView(t, "birth_height_layout_value", t.mBirth_height_layout_value);
        // The resource names for the feeding rows are "feed_way_layout…", while the fields they
        // land in are named mBeed_way_layout…; renaming either side must keep this pairing.
        t.mBeed_way_layout = (LinearLayout) getView(t, "feed_way_layout", t.mBeed_way_layout);
        t.mBeed_way_layout_value = (TextView) getView(t, "feed_way_layout_value", t.mBeed_way_layout_value);
        t.mFeed_time_layout = (LinearLayout) getView(t, "feed_time_layout", t.mFeed_time_layout);
        t.mFeed_time_layout_value = (TextView) getView(t, "feed_time_layout_value", t.mFeed_time_layout_value);
        t.mGrowup_head_layout = (LinearLayout) getView(t, "growup_head_layout", t.mGrowup_head_layout);
        t.mGrowup_head_layout_value = (TextView) getView(t, "growup_head_layout_value", t.mGrowup_head_layout_value);
        t.mGrowup_rolling_layout = (LinearLayout) getView(t, "growup_rolling_layout", t.mGrowup_rolling_layout);
        t.mGrowup_rolling_layout_value = (TextView) getView(t, "growup_rolling_layout_value", t.mGrowup_rolling_layout_value);
        t.mGrowup_teeth_layout = (LinearLayout) getView(t, "growup_teeth_layout", t.mGrowup_teeth_layout);
        t.mGrowup_teeth_layout_value = (TextView) getView(t, "growup_teeth_layout_value", t.mGrowup_teeth_layout_value);
        t.mGrowup_seat_layout = (LinearLayout) getView(t, "growup_seat_layout", t.mGrowup_seat_layout);
        t.mGrowup_seat_layout_value = (TextView) getView(t, "growup_seat_layout_value", t.mGrowup_seat_layout_value);
        t.mGrowup_crawl_layout = (LinearLayout) getView(t, "growup_crawl_layout", t.mGrowup_crawl_layout);
        t.mGrowup_crawl_layout_value = (TextView) getView(t, "growup_crawl_layout_value", t.mGrowup_crawl_layout_value);
        t.mGrowup_stand_layout = (LinearLayout) getView(t, "growup_stand_layout", t.mGrowup_stand_layout);
        t.mGrowup_stand_layout_value = (TextView) getView(t, "growup_stand_layout_value", t.mGrowup_stand_layout_value);
        t.mGrowup_speak_layout = (LinearLayout) getView(t, "growup_speak_layout", t.mGrowup_speak_layout);
        t.mGrowup_speak_layout_value = (TextView) getView(t, "growup_speak_layout_value", t.mGrowup_speak_layout_value);
        t.mEhr_profile_inoculation = (TextView) getView(t, "ehr_profile_inoculation", t.mEhr_profile_inoculation);
        t.mInoculation_reaction_layout = (LinearLayout) getView(t, "inoculation_reaction_layout", t.mInoculation_reaction_layout);
        t.mInoculation_reaction_layout_value = (TextView) getView(t, "inoculation_reaction_layout_value", t.mInoculation_reaction_layout_value);
    }

    /**
     * A null bundle leaves mEhrId untouched, and because the field's own value is the fallback for
     * getInt, a bundle without "uid" also keeps it, which is 0 for a fresh activity.
     */
    protected void parseExtrasInternal(T t, Bundle extras) {
        if (extras != null) {
            t.mEhrId = extras.getInt("uid", t.mEhrId);
        }
    }

}
