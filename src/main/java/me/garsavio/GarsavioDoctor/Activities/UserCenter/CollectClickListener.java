/*
 * Sends every click on its view to SettingHelpActivity.onClickCollect with that view as the
 * argument, holding the processor and activity passed in at construction.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class CollectClickListener implements View.OnClickListener {
    final SettingHelpActivity activity;
    final SettingHelpActivity$$Processor processor;

    CollectClickListener(SettingHelpActivity$$Processor helpProcessor, SettingHelpActivity helpActivity) {
        this.processor = helpProcessor;
        this.activity = helpActivity;
    }

    public final void onClick(View view) {
        this.activity.onClickCollect(view);
    }
}
