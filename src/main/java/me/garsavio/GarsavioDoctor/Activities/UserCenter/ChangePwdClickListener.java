/*
 * Click listener that delegates each tap to SettingHelpActivity.onClickChangePwd, handing over the
 * tapped view; the activity must be supplied through the constructor before the listener is
 * attached.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class ChangePwdClickListener
        implements View.OnClickListener {
    final SettingHelpActivity activity;
    final SettingHelpActivity$$Processor processor;

    ChangePwdClickListener(SettingHelpActivity$$Processor helpProcessor, SettingHelpActivity helpActivity) {
        this.processor = helpProcessor;
        this.activity = helpActivity;
    }

    public final void onClick(View view) {
        this.activity.onClickChangePwd(view);
    }
}
