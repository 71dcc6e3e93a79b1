/*
 * Routes a click to the activity's onClickChangePin with the clicked view; it holds the
 * SettingHelpActivity$$Processor and the activity given to its constructor, in that argument
 * order.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class ChangePinClickListener
        implements View.OnClickListener {
    final SettingHelpActivity activity;
    final SettingHelpActivity$$Processor processor;

    ChangePinClickListener(SettingHelpActivity$$Processor helpProcessor, SettingHelpActivity helpActivity) {
        this.processor = helpProcessor;
        this.activity = helpActivity;
    }

    public final void onClick(View view) {
        this.activity.onClickChangePin(view);
    }
}
