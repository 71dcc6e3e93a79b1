/*
 * Click handler that routes a click to the LevelUpActivity's onBackPressed, so closing behaves
 * like the back key.
 */
package me.garsavio.model.coins;

import android.view.View;

final class LevelUpCloseClickListener implements View.OnClickListener {
    final LevelUpActivity activity;

    LevelUpCloseClickListener(LevelUpActivity levelUpActivity) {
        this.activity = levelUpActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
