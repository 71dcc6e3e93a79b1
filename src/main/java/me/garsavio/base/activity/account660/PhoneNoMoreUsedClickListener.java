/*
 * Forwards clicks on the phone-not-in-use link to FindPasswordInputActivity.phoneNoMoreUsed, which
 * logs an event and opens CustomerChoiceFragment, and keeps the creating processor in a field.
 */
package me.garsavio.base.activity.account660;

import android.view.View;

final class PhoneNoMoreUsedClickListener implements View.OnClickListener {
    final FindPasswordInputActivity$$Processor processor;
    final FindPasswordInputActivity activity;

    PhoneNoMoreUsedClickListener(FindPasswordInputActivity$$Processor findPasswordInputActivity$$Processor, FindPasswordInputActivity findPasswordInputActivity) {
        this.processor = findPasswordInputActivity$$Processor;
        this.activity = findPasswordInputActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.phoneNoMoreUsed(view);
    }
}
