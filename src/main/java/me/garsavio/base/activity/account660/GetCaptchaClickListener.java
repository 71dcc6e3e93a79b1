/*
 * Forwards clicks on the get-captcha button to FindPasswordInputActivity.onGetCaptchaClick, which
 * validates the phone before any request, and keeps the creating processor in a field.
 */
package me.garsavio.base.activity.account660;

import android.view.View;

final class GetCaptchaClickListener implements View.OnClickListener {
    final FindPasswordInputActivity$$Processor processor;
    final FindPasswordInputActivity activity;

    GetCaptchaClickListener(FindPasswordInputActivity$$Processor findPasswordInputActivity$$Processor, FindPasswordInputActivity findPasswordInputActivity) {
        this.processor = findPasswordInputActivity$$Processor;
        this.activity = findPasswordInputActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onGetCaptchaClick(view);
    }
}
