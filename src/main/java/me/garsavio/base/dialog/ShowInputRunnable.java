/*
 * Runnable that calls showInput on the given fragment's inputView when it runs.
 */
package me.garsavio.base.dialog;

final class ShowInputRunnable implements Runnable {

    final PinCodeDialogFragment fragment;

    ShowInputRunnable(PinCodeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.inputView.showInput();
    }
}
