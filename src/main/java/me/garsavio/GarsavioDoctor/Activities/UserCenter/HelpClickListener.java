/*
 * Forwards each tap to SettingHelpActivity.onClickHelp with the tapped view; the listener keeps
 * the processor and the activity it was built with for its lifetime.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class HelpClickListener
        implements View.OnClickListener {
    final SettingHelpActivity activity;
    final SettingHelpActivity$$Processor processor;

    HelpClickListener(SettingHelpActivity$$Processor helpProcessor, SettingHelpActivity helpActivity) {
        this.processor = helpProcessor;
        this.activity = helpActivity;
    }

    public final void onClick(View view) {
        this.activity.onClickHelp(view);
    }
}
