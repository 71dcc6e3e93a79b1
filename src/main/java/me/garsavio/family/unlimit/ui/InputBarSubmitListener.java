/*
 * Turns a send press into a text event: it reads the input field's text and, if there is any,
 * clears the field and posts the text on the fragment's event bus.
 */
package me.garsavio.family.unlimit.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import me.garsavio.base.fragment.BaseInputBarFragment;

final class InputBarSubmitListener implements FDInputBottomBarFragment.OnSendButtonClickListener {
    final FDInputBottomBarFragment fragment;

    InputBarSubmitListener(FDInputBottomBarFragment fDInputBottomBarFragment) {
        this.fragment = fDInputBottomBarFragment;
    }

    @Override
    public final void onClick(View view, View slot) {
        // The first argument must be an EditText, or the cast throws.
        EditText editText = (EditText) view;
        String content = editText.getText().toString();
        // Empty input is dropped without clearing the field or posting anything.
        if (!TextUtils.isEmpty(content)) {
            // The text was already copied, so clearing the field here does not lose it.
            editText.setText("");
            this.fragment.mEventBus.post(new BaseInputBarFragment.TextEvent(content));
        }
    }
}
