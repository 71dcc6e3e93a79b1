/*
 * Forwards clicks on its view to UserCenterActivity.onProfileClicked, holding the processor and
 * activity passed in at construction.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

final class UserCenterProfileClickListener implements View.OnClickListener {
    final UserCenterActivity$$Processor processor;
    final UserCenterActivity activity;

    UserCenterProfileClickListener(UserCenterActivity$$Processor processor, UserCenterActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onProfileClicked(v);
    }
}
