/*
 * Click handler that closes a LevelUpActivity, then passes the activity and the USER_PRIVILEGE
 * intent string to NV.o.
 */
package me.garsavio.model.coins;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class LevelUpPrivilegeClickListener implements View.OnClickListener {
    final LevelUpActivity activity;

    LevelUpPrivilegeClickListener(LevelUpActivity levelUpActivity) {
        this.activity = levelUpActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is closed first, yet still serves as the context for the call after it.
        this.activity.onBackPressed();
        NV.o(this.activity, "me.garsavio.GarsavioIntent.USER_PRIVILEGE");
    }
}
