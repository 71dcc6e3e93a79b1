/*
 * Forwards a click on its view to StartAskActivity.showBackTip, whichever view was clicked.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class BackTipClickListener implements View.OnClickListener {
    final StartAskActivity activity;

    BackTipClickListener(StartAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showBackTip();
    }
}
