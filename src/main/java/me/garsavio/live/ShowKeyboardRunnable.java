/*
 * Runnable that shows the soft keyboard for the input bar's edit text, using the fragment's
 * current activity when it runs.
 */
package me.garsavio.live;

import me.garsavio.cyutil.os.AppUtils;

final class ShowKeyboardRunnable implements Runnable {

    final LiveInputBarFragment inputBarFragment;

    ShowKeyboardRunnable(LiveInputBarFragment inputBarFragment) {
        this.inputBarFragment = inputBarFragment;

    }

    @Override
    public final void run() {
        AppUtils.showSoftKeyBoard(this.inputBarFragment.getActivity(), this.inputBarFragment.mEditText);
    }
}
