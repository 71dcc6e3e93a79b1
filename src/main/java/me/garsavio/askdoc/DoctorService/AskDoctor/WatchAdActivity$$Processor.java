/*
 * Gives the ActivityProcessor base WatchAdActivity's layout, full-screen setting, views and intent
 * extras. The layout is found by name. ad_view_pager and time_counter are bound by id name. The
 * problem id, jump id and origin are read from the keys "f1", "jump_problem_id" and "k1".
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class WatchAdActivity$$Processor<T extends WatchAdActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("activity_watch_ad", "layout", context.getPackageName());
    }
    @Override
    protected boolean isFullScreen() {
        return true;
    }
    @Override
    protected void bindViewsInternal(T t) {
        t.mViewPager = (ViewPager) getView(t, "ad_view_pager", t.mViewPager);
        t.mTimeTip = (TextView) getView(t, "time_counter", t.mTimeTip);
    }
    @Override
    protected void parseExtrasInternal(T t, Bundle extras) {
        if (extras != null) {
            // Each read falls back to the field's current value, so absent keys leave these
            // strings null.
            t.mProblemId = extras.getString("f1", t.mProblemId);
            t.mJumpProblemId = extras.getString("jump_problem_id", t.mJumpProblemId);
            t.mFrom = extras.getString("k1", t.mFrom);
        }
    }
}
