/*
 * Delegates clicks to SettingHelpActivity.onClickMsgInform, passing the clicked view through; it
 * holds the processor and activity supplied to its constructor for its whole lifetime.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class MsgInformClickListener
        implements View.OnClickListener {
    final SettingHelpActivity activity;
    final SettingHelpActivity$$Processor processor;

    MsgInformClickListener(SettingHelpActivity$$Processor helpProcessor, SettingHelpActivity helpActivity) {
        this.processor = helpProcessor;
        this.activity = helpActivity;
    }

    public final void onClick(View view) {
        this.activity.onClickMsgInform(view);
    }
}
