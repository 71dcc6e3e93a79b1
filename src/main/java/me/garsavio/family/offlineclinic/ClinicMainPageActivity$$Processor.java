/*
 * Wires ClinicMainPageActivity to the ActivityProcessor base class. It resolves the layout by
 * name, binds the doctor ListView, and reads the clinic id from the intent extras.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ClinicMainPageActivity$$Processor<T extends ClinicMainPageActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("activity_clinic_main_page", "layout", context.getPackageName());
    }
    
    @Override
    protected void bindViewsInternal(T t) {
        // The list is found under the id name "doctor_item".
        t.mListView = (ListView) getView(t, "doctor_item", t.mListView);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        // With no extras, clinicId stays null.
        if (bundle == null) {
            return;
        }
        // The existing clinicId is the default when the key is absent.
        t.clinicId = bundle.getString("clinic_appoint_info_id", t.clinicId);
    }
}
