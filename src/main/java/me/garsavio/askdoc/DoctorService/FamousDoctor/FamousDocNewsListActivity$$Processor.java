/*
 * Resolves FamousDocNewsListActivity's layout at runtime by the name
 * "activity_refreshable_list_demo" and copies the "f4" and "f5" extras into its doctor id and name
 * fields. Each field's current value is passed as the default, so a missing key leaves that field
 * unchanged, and a null bundle skips both reads.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FamousDocNewsListActivity$$Processor<T extends FamousDocNewsListActivity>
        extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier(
                "activity_refreshable_list_demo", "layout",
                context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle bundle) {
        if (bundle != null) {
            target.mDoctorId = bundle.getString("f4", target.mDoctorId);
            target.mDoctorName = bundle.getString("f5", target.mDoctorName);
        }
    }
}
