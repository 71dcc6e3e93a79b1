/*
 * Forwards each tap on its view to the activity's onClickPedometer with the tapped view; processor
 * and activity are stored by the constructor in that order.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class PedometerClickListener
        implements View.OnClickListener {
    final SettingHelpActivity activity;
    final SettingHelpActivity$$Processor processor;

    PedometerClickListener(SettingHelpActivity$$Processor helpProcessor, SettingHelpActivity helpActivity) {
        this.processor = helpProcessor;
        this.activity = helpActivity;
    }

    public final void onClick(View view) {
        this.activity.onClickPedometer(view);
    }
}
