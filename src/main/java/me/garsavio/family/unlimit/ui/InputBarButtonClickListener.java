/*
 * Turns a plain click on the send button into a call to the send listener, passing the fragment's
 * input field first and the clicked view second.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

final class InputBarButtonClickListener implements View.OnClickListener {
    final FDInputBottomBarFragment fragment;
    final FDInputBottomBarFragment.OnSendButtonClickListener listener;

    InputBarButtonClickListener(FDInputBottomBarFragment fDInputBottomBarFragment, FDInputBottomBarFragment.OnSendButtonClickListener onSendButtonClickListener) {
        this.fragment = fDInputBottomBarFragment;
        this.listener = onSendButtonClickListener;
    }

    @Override
    public final void onClick(View view) {
        // The input field is read at click time, so the fragment must have set it before any
        // click.
        this.listener.onClick(this.fragment.mEtInputView, view);
    }
}
