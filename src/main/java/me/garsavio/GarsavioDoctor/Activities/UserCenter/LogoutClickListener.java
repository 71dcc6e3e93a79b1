/*
 * Passes every click to SettingHelpActivity.onClickLogout along with the clicked view; the
 * processor and activity are captured once when the listener is created.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class LogoutClickListener
        implements View.OnClickListener {
    final SettingHelpActivity activity;
    final SettingHelpActivity$$Processor processor;

    LogoutClickListener(SettingHelpActivity$$Processor helpProcessor, SettingHelpActivity helpActivity) {
        this.processor = helpProcessor;
        this.activity = helpActivity;
    }

    public final void onClick(View view) {
        this.activity.onClickLogout(view);
    }
}
