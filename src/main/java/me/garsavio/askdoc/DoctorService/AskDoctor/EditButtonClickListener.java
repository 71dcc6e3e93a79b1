/*
 * Routes any click on its view to StartAskActivity.selectEditButton, exactly as
 * EditButtonAltClickListener does.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class EditButtonClickListener implements View.OnClickListener {
    final StartAskActivity activity;

    EditButtonClickListener(StartAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectEditButton();
    }
}
