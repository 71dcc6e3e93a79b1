/*
 * Copies launch extras into a ServiceIntroActivity, subscribes it to the "login_changed" broadcast
 * and routes that broadcast to its onLoginChanged, and resolves its content layout by resource
 * name at runtime. The fields it fills here (doctor id, name and detail) are the ones the activity
 * reads when it creates its fragments.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class ServiceIntroActivity$$Processor<T extends ServiceIntroActivity> extends ActivityProcessor<T> {

    @Override
    public void onReceiveBroadcastInternal(T instance, Intent intent) {
        String action = intent.getAction();
        // Only the "login_changed" action is handled, matching the single action returned by
        // getBroadcastActions; any other action falls through with no effect.
        switch (action) {
            case "login_changed":
                instance.onLoginChanged(instance, intent);
                break;
        }
    }

    @Override
    protected void parseExtrasInternal(T instance, Bundle b) {
        if (b != null) {

            // Passing the field's current value as the default means an absent key leaves the
            // field unchanged instead of setting it to null.
            instance.mDoctorId = b.getString("f4", instance.mDoctorId);
            instance.mDoctorName = b.getString("f5", instance.mDoctorName);            
            // The containsKey check keeps an existing detail when the key is missing, and the cast
            // requires the stored value to be a ClinicDoctorDetail.
            if (b.containsKey("clinic_doc_detail"))
                instance.mDoctorDetail = (ClinicDoctorDetail) b.get("clinic_doc_detail");
        }
    }

    @Override
    protected String[] getBroadcastActions(T instance) {
        return new String[]{
                "login_changed"
        };
    }

    @Override
    protected int layoutResource(T instance, Context context) {
        // getIdentifier looks the layout up by name in the app's own package and returns 0 when no
        // such resource exists.
        return instance.getResources().getIdentifier("activity_service_intro", "layout", context.getPackageName());
    }
}
