/*
 * Forwards clicks on the verify screen's reset button to
 * FindPasswordVerifyActivity.onResetBtnClick, which checks the code length before sending a check
 * request, and keeps the creating processor too.
 */
package me.garsavio.base.activity.account660;

import android.view.View;

final class ResetBtnClickListener implements View.OnClickListener {
    final FindPasswordVerifyActivity$$Processor processor;
    final FindPasswordVerifyActivity activity;

    ResetBtnClickListener(FindPasswordVerifyActivity$$Processor findPasswordVerifyActivity$$Processor, FindPasswordVerifyActivity findPasswordVerifyActivity) {
        this.processor = findPasswordVerifyActivity$$Processor;
        this.activity = findPasswordVerifyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onResetBtnClick(view);
    }
}
