/*
 * Hands each click to SettingHelpActivity.onClickRate with the clicked view, keeping the processor
 * and activity passed into its constructor as final references.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class RateClickListener
        implements View.OnClickListener {
    final SettingHelpActivity activity;
    final SettingHelpActivity$$Processor processor;

    RateClickListener(SettingHelpActivity$$Processor helpProcessor, SettingHelpActivity helpActivity) {
        this.processor = helpProcessor;
        this.activity = helpActivity;
    }

    public final void onClick(View view) {
        this.activity.onClickRate(view);
    }
}
