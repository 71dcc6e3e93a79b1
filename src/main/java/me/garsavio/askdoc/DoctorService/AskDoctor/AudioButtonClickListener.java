/*
 * Handles the audio button on StartAskActivity: logs the click, then starts voice input if
 * RECORD_AUDIO is already granted, otherwise requests that permission with request code 3.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.cyutil.os.PermissionUtils;
import me.garsavio.model.utils.EventLogger;

final class AudioButtonClickListener implements View.OnClickListener {
    final StartAskActivity activity;
 
    AudioButtonClickListener(StartAskActivity activity) {
        this.activity = activity;
    }
 
    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(activity.getApplicationContext()).addEvent("QuickAskEditAudio");
        // The event is logged before the permission check, so attempts without the permission are
        // counted too.
        if (PermissionUtils.isPermissionValid(activity, "android.permission.RECORD_AUDIO"))
        	activity.clickBaiduAudioButton();
        else
        	activity.requestPermissions(3, new String[] { "android.permission.RECORD_AUDIO" });
    }
}
