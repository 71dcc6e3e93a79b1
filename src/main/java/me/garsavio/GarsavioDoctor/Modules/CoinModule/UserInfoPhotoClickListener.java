/*
 * Forwards clicks on its view to UserInfoActivity.onPhotoClicked, holding the processor and
 * activity passed in at construction.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

final class UserInfoPhotoClickListener implements View.OnClickListener {
    final UserInfoActivity$$Processor processor;
    final UserInfoActivity activity;

    UserInfoPhotoClickListener(UserInfoActivity$$Processor processor, UserInfoActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onPhotoClicked(v);
    }
}
