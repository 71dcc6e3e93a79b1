/*
 * Forwards a tap on the view it is attached to straight to SettingHelpActivity.onClickChangePhone,
 * passing the same view; the constructor takes the processor first and the activity second.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class ChangePhoneClickListener
        implements View.OnClickListener {
    final SettingHelpActivity activity;
    final SettingHelpActivity$$Processor processor;

    ChangePhoneClickListener(SettingHelpActivity$$Processor helpProcessor, SettingHelpActivity helpActivity) {
        this.processor = helpProcessor;
        this.activity = helpActivity;
    }

    public final void onClick(View view) {
        this.activity.onClickChangePhone(view);
    }
}
