/*
 * Click listener that forwards the clicked view to ModifyPasswordActivity.save; the stored
 * processor is never read by onClick.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class ModifyPasswordClickListener implements View.OnClickListener {
    final ModifyPasswordActivity$$Processor processor;
    final ModifyPasswordActivity activity;

    ModifyPasswordClickListener(final ModifyPasswordActivity$$Processor processor, final ModifyPasswordActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.save(view);
    }
}
