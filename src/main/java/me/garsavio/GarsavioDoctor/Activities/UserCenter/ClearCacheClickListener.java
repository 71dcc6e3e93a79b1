/*
 * Hands each click to SettingHelpActivity.onClickClearCache along with the clicked view; it keeps
 * references to both the processor and the activity passed to its constructor.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class ClearCacheClickListener
        implements View.OnClickListener {
    final SettingHelpActivity activity;
    final SettingHelpActivity$$Processor processor;

    ClearCacheClickListener(SettingHelpActivity$$Processor helpProcessor, SettingHelpActivity helpActivity) {
        this.processor = helpProcessor;
        this.activity = helpActivity;
    }

    public final void onClick(View view) {
        this.activity.onClickClearCache(view);
    }
}
