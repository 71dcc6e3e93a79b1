/*
 * Ties the allergy-history field's focus to the soft keyboard: opening the keyboard focuses the
 * field and closing it clears that focus.
 */
package me.garsavio.ehr.profile;

import me.garsavio.base.utils.SoftKeyboardStateWatcher;

final class SoftKeyboardListener implements SoftKeyboardStateWatcher.SoftKeyboardStateListener {
    final EHRProfileFragment fragment;

    SoftKeyboardListener(EHRProfileFragment eHRProfileFragment) {
        this.fragment = eHRProfileFragment;
    }

    @Override // me.garsavio.base.utils.ModifyPasswordResultCallback.OnSoftKeyboardListener
    public final void onSoftKeyboardOpened(int keyboardHeightInPx) {
        this.fragment.mAllergyHistoryView.requestFocus();
    }

    @Override // me.garsavio.base.utils.ModifyPasswordResultCallback.OnSoftKeyboardListener
    public final void onSoftKeyboardClosed() {
        this.fragment.mAllergyHistoryView.clearFocus();
    }
}
