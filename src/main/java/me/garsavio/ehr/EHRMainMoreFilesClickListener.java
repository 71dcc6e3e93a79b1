/*
 * On click, logs "UCEhrMoreFilesClick" through the application context. It then passes the
 * activity, EHRMoreActivity, the key "ARG_PROFILE_HAS_SELF" and the activity's mHasProfileSelf to
 * NV.o.
 */
package me.garsavio.ehr;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.ehr.more.EHRMoreActivity;
import me.garsavio.model.utils.EventLogger;

final class EHRMainMoreFilesClickListener implements android.view.View.OnClickListener
{
    final EHRMainActivity activity;
    
    EHRMainMoreFilesClickListener(final EHRMainActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        EventLogger.getInstance(this.activity.getApplicationContext()).addEvent("UCEhrMoreFilesClick");
        // mHasProfileSelf is read at click time, so it carries whatever EHRMainProfileLoadCallback
        // last stored.
        NV.o(this.activity, EHRMoreActivity.class, "ARG_PROFILE_HAS_SELF", this.activity.mHasProfileSelf);
    }
}
