/*
 * Delegates clicks to the activity's onClickDeclaration, forwarding the clicked view; both
 * collaborators are final and fixed by the constructor, processor first, activity second.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class DeclarationClickListener
        implements View.OnClickListener {
    final SettingHelpActivity activity;
    final SettingHelpActivity$$Processor processor;

    DeclarationClickListener(SettingHelpActivity$$Processor helpProcessor, SettingHelpActivity helpActivity) {
        this.processor = helpProcessor;
        this.activity = helpActivity;
    }

    public final void onClick(View view) {
        this.activity.onClickDeclaration(view);
    }
}
