/*
 * Keeps StartAskActivity.isSoftKeyBoardShow in step with the keyboard and mirrors it as the
 * selected state of the first bottom view. ContentEditClickListener reads that flag to decide how
 * to toggle edit mode.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.base.utils.SoftKeyboardStateWatcher;

final class SoftKeyboardListener implements SoftKeyboardStateWatcher.SoftKeyboardStateListener {
    final StartAskActivity activity;

    SoftKeyboardListener(StartAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSoftKeyboardOpened(int keyboardHeightInPx) {
        activity.isSoftKeyBoardShow = true;
        // mBottomViews must hold at least one view here, or get(0) throws.
        activity.mBottomViews.get(0).setSelected(true);
    }

    @Override
    public final void onSoftKeyboardClosed() {
        activity.isSoftKeyBoardShow = false;
        activity.mBottomViews.get(0).setSelected(false);
    }
}
