/*
 * Forwards a click on its view to StartAskActivity.selectEditButton, the same target
 * EditButtonClickListener uses, so both views behave alike.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class EditButtonAltClickListener implements View.OnClickListener {
    final StartAskActivity activity;

    EditButtonAltClickListener(StartAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectEditButton();
    }
}
