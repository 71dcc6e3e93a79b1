/*
 * Calls onClickCheckUp on the owning SettingHelpActivity for every click it receives, passing the
 * clicked view through unchanged; construction takes the processor, then the activity.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class CheckUpClickListener
        implements View.OnClickListener {
    final SettingHelpActivity activity;
    final SettingHelpActivity$$Processor processor;

    CheckUpClickListener(SettingHelpActivity$$Processor helpProcessor, SettingHelpActivity helpActivity) {
        this.processor = helpProcessor;
        this.activity = helpActivity;
    }

    public final void onClick(View view) {
        this.activity.onClickCheckUp(view);
    }
}
