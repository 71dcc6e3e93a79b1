/*
 * Forwards clicks on its view to UserInfoActivity.onBindPhoneClicked, holding the processor and
 * activity passed in at construction.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

final class UserInfoBindPhoneClickListener implements View.OnClickListener {
    final UserInfoActivity$$Processor processor;
    final UserInfoActivity activity;

    UserInfoBindPhoneClickListener(UserInfoActivity$$Processor processor, UserInfoActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBindPhoneClicked(v);
    }
}
