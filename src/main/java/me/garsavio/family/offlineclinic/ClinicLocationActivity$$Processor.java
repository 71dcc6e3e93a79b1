/*
 * Wires ClinicLocationActivity to the ActivityProcessor base class. It resolves the activity's
 * layout and view ids by resource name at runtime, stores the matching views in its protected
 * fields, and reads its launch flag from the intent extras.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ClinicLocationActivity$$Processor<T extends ClinicLocationActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier looks the layout up by name in the app's package and returns 0 when no
        // layout has that name.
        return t.getResources().getIdentifier("activity_clinic_location", "layout", context.getPackageName());
    }
    
    @Override
    protected void bindViewsInternal(T t) {
        // Each getView call receives the field's current value along with the id name.
        t.mLocationTv = (TextView) getView(t, "activity_clinic_location_current", t.mLocationTv);
        t.mLocationTipTv = (TextView) getView(t, "activity_clinic_location_tip", t.mLocationTipTv);
        t.mNoClinicTv = (TextView) getView(t, "activity_clinic_location_no_tip", t.mNoClinicTv);
        t.mGridView = (GridView) getView(t, "activity_clinic_location_gv", t.mGridView);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        // With no extras, mIsResetCity keeps its field initialiser value of false.
        if (bundle == null) {
            return;
        }
        // The current field value is the default, so a missing key leaves it unchanged.
        t.mIsResetCity = bundle.getBoolean("clinic_location_flag", t.mIsResetCity);
    }
}
