/*
 * Sets up the appointment detail activity by finding its layout and button by resource name, then
 * copying status, push flag and appointment id from the launch extras.
 */
package me.garsavio.family.appoint;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AppointDetailActivity$$Processor<T extends AppointDetailActivity>
        extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // Looks up the layout id by name in the app's package; getIdentifier returns 0 if no such
        // resource exists.
        return target.getResources().getIdentifier("activity_appoint_detail", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        target.mButton = (Button) getView(target, "appoint_detail_button", target.mButton);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            target.mStatus = extras.getString("h0", target.mStatus);
            target.isPush = extras.getBoolean("k1", target.isPush);
            target.mAppointId = extras.getString("z0", target.mAppointId);
        }
    }
}
