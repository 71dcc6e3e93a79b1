/*
 * Forwards clicks on the start button to FindPasswordResetActivity.onStartClick, which checks the
 * password fields before any reset request, and keeps the creating processor in a field.
 */
package me.garsavio.base.activity.account660;

import android.view.View;

final class StartResetClickListener implements View.OnClickListener {
    final FindPasswordResetActivity$$Processor processor;
    final FindPasswordResetActivity activity;

    StartResetClickListener(FindPasswordResetActivity$$Processor findPasswordResetActivity$$Processor, FindPasswordResetActivity findPasswordResetActivity) {
        this.processor = findPasswordResetActivity$$Processor;
        this.activity = findPasswordResetActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onStartClick(view);
    }
}
