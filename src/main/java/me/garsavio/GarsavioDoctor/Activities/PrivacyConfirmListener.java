/*
 * Handles the confirm button of the privacy dialog: it stores a flag when its checkbox is ticked,
 * then always continues start-up through initAppAndOpenGPRSAndWaitSeconds.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;

final class PrivacyConfirmListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;
    final CheckBox checkBox;

    PrivacyConfirmListener(WelcomeActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Context appContext;
        String YUZHUANG;

        // An unticked box leaves the YUZHUANG preference as it was, neither setting nor clearing
        // it.
        if (this.checkBox.isChecked()) {
            appContext = this.activity.getApplicationContext();
            YUZHUANG = "me.garsavio.GarsavioDoctor.Activities.WelcomeActivity.YUZHUANG";
            PreferenceUtils.set(appContext, YUZHUANG, true);
        }
        this.activity.initAppAndOpenGPRSAndWaitSeconds();
    }
}
