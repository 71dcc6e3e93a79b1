/*
 * Sends a new code request on each click of the send-again link, by calling
 * FindPasswordVerifyActivity.getCaptcha.
 */
package me.garsavio.base.activity.account660;

import android.view.View;

final class SendAgainClickListener implements View.OnClickListener {
    final FindPasswordVerifyActivity activity;

    SendAgainClickListener(FindPasswordVerifyActivity findPasswordVerifyActivity) {
        this.activity = findPasswordVerifyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getCaptcha();
    }
}
