/*
 * Turns a plain view click into the input bar's send callback, passing the fragment's input view
 * as the first argument and the clicked view as the second.
 */
package me.garsavio.base.fragment;

import android.view.View;

final class SendButtonListener implements View.OnClickListener {
    final BaseInputBarFragment inputBarFragment;
    final BaseInputBarFragment.OnSendClickListener listener;

    SendButtonListener(BaseInputBarFragment fragment, BaseInputBarFragment.OnSendClickListener sendListener) {
        this.inputBarFragment = fragment;
        this.listener = sendListener;
    }
    @Override
    public final void onClick(View view) {
        this.listener.onClick(this.inputBarFragment.mEtInputView, view);
    }
}
