/*
 * Shows the soft keyboard for the dialog's input view, using that view's own context, each time
 * the runnable is run.
 */
package me.garsavio.live;

import me.garsavio.cyutil.os.AppUtils;

final class ShowKeyboardRunnable2 implements Runnable {

    final LiveTextInputDialog dialog;

    ShowKeyboardRunnable2(LiveTextInputDialog target) {
        dialog = target;
    }

    @Override
    public final void run() {
        AppUtils.showSoftKeyBoard(dialog.mInputView.getContext(), dialog.mInputView);
    }
}
